package testutil;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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

	/**
	 * Turns System.exit into a SecurityException through a security manager (still allowed in
	 * Java 17), so the JVM survives; the exit statuses go into the returned list. Undone by
	 * System.setSecurityManager(null).
	 */
	@SuppressWarnings("removal")
	public static List<Integer> trapExits() {
		List<Integer> exits = new CopyOnWriteArrayList<>();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit " + status);
			}
		});
		return exits;
	}

	/** Waits up to five seconds for the condition. */
	public static void until(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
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
