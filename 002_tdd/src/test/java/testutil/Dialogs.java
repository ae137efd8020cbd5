package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Answers the next modal dialog the way a user would, from a background thread, so that a test
 * can trigger an action that blocks on a dialog.
 */
public final class Dialogs {

	private Dialogs() {
	}

	/** Runs the action on the Swing thread once a dialog is showing; returns the waiting thread. */
	public static Thread whenShown(Consumer<JDialog> action) {
		Thread thread = new Thread(() -> {
			long end = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						try {
							SwingUtilities.invokeAndWait(() -> action.accept((JDialog) w));
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Types the text into the dialog's first text field (where it has one), then clicks the button. */
	public static Thread answer(String text, String button) {
		return whenShown(dialog -> {
			if (text != null) {
				find(dialog, JTextComponent.class).get(0).setText(text);
			}
			click(dialog, button);
		});
	}

	/** Clicks the dialog's button with this text (OptionPane buttons included). */
	public static void click(JDialog dialog, String button) {
		for (AbstractButton b : find(dialog, AbstractButton.class)) {
			if (button.equals(b.getText())) {
				b.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + button + " in " + texts(dialog));
	}

	/** The message of a JOptionPane dialog, or null. */
	public static String message(JDialog dialog) {
		List<JOptionPane> panes = find(dialog, JOptionPane.class);
		return panes.isEmpty() ? null : String.valueOf(panes.get(0).getMessage());
	}

	public static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	private static List<String> texts(Container root) {
		List<String> texts = new ArrayList<>();
		for (AbstractButton b : find(root, AbstractButton.class)) {
			texts.add(b.getText());
		}
		return texts;
	}
}
