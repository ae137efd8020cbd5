/*
 * Starts the application, edits the program text and ends the application twice, first through the
 * quit menu item and then through a window-closing event. After each exit it checks that the
 * editor text was written to HamsterProgram.java. App.trapExits records exit codes instead of
 * ending the JVM, so both exits can happen in one test, and each must report status 0.
 */
package controller.program;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import testutil.App;
import testutil.Dialogs;
import util.Resources;
import view.Editor;
import view.SimulatorFrame;

/**
 * Programm > Beenden and closing the window save the program, then end the JVM, which
 * App.trapExits keeps alive.
 */
class QuitTest {

	@Test
	@SuppressWarnings("removal")
	void quitAndClosingTheWindowSaveAndExit() throws Exception {
		SimulatorFrame frame = App.start();
		Editor editor = Dialogs.find(frame.getContentPane(), Editor.class).get(0);
		File file = new File(ProgramManager.getProgramManager().getProgramDirectory(), "HamsterProgram.java");
		JMenuItem quit = null;
		// The quit item is searched for in the first menu's popup by its resource text.
		for (JMenuItem item : Dialogs.find(frame.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class)) {
			if (item.getText().equals(Resources.getValue("item.quit.text"))) {
				quit = item;
			}
		}
		JMenuItem quitItem = quit;
		List<Integer> exits = App.trapExits();
		try {
			SwingUtilities.invokeAndWait(() -> editor.setText("// quit\n"));
			exitOnEdt(quitItem::doClick);
			assertEquals("// quit\n", Files.readString(file.toPath()));

			SwingUtilities.invokeAndWait(() -> editor.setText("// closed\n"));
			exitOnEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			assertEquals("// closed\n", Files.readString(file.toPath()));
			assertEquals(List.of(0, 0), exits);
		} finally {
			// Removes the exit trap even when an assertion fails.
			System.setSecurityManager(null);
		}
	}

	/**
	 * The trapped exit surfaces as a SecurityException on the event thread, which invokeAndWait
	 * wraps in an InvocationTargetException.
	 */
	private static void exitOnEdt(Runnable action) {
		InvocationTargetException e = assertThrows(InvocationTargetException.class,
				() -> SwingUtilities.invokeAndWait(action));
		assertInstanceOf(SecurityException.class, e.getCause());
	}
}
