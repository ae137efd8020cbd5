package testutil;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import controller.Main;
import view.SimulatorFrame;

/**
 * Starts the application once per test JVM through its own start class, in a fresh temporary
 * workspace, and hands out the main window. Each test class runs in its own JVM (see the pom).
 */
public final class App {

	private static SimulatorFrame frame;
	private static File workspace;

	private App() {
	}

	public static synchronized SimulatorFrame start() throws Exception {
		if (frame == null) {
			workspace = Files.createTempDirectory("workspace").toFile();
			Main.main(new String[] { workspace.getAbsolutePath() });
			long end = System.currentTimeMillis() + 20000;
			while (frame == null && System.currentTimeMillis() < end) {
				for (Frame f : Frame.getFrames()) {
					if (f instanceof SimulatorFrame && f.isShowing()) {
						frame = (SimulatorFrame) f;
					}
				}
				Thread.sleep(50);
			}
		}
		return frame;
	}

	public static File workspace() {
		return workspace;
	}

	/** The menu item of the main window with this text. */
	public static JMenuItem menuItem(String text) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
			for (JMenuItem item : Dialogs.find(frame.getJMenuBar().getMenu(i).getPopupMenu(), JMenuItem.class))
				if (text.equals(item.getText()))
					return item;
		throw new AssertionError("no menu item " + text);
	}

	/** The button of the main window with this tooltip. */
	public static AbstractButton button(String tooltip) {
		for (AbstractButton b : Dialogs.find(frame.getContentPane(), AbstractButton.class))
			if (tooltip.equals(b.getToolTipText()))
				return b;
		throw new AssertionError("no button " + tooltip);
	}
}
