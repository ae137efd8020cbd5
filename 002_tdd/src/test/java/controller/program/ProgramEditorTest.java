/*
 * Drives the program and editor menus and the toolbar of one running application by clicking on
 * the event thread, while a background thread answers each dialog the click opens. The application
 * is started once for all tests, so the frame, editor, program manager and compiled state are
 * shared, and most tests first create their own program rather than rely on what another test left
 * open. Menu items and toolbar buttons are looked up by their texts from Resources. Each click
 * that should open a dialog goes through answered, which fails the test if no dialog appeared.
 */
package controller.program;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import controller.TDDFrameworkContainer;
import controller.simulation.SimulationManager;
import controller.simulation.SimulationState;
import controller.territory.TerritoryManager;
import tdd.TDDFramework;
import tdd.interfaces.CompiledState;
import tdd.views.TestsuiteTreeNode;
import testutil.App;
import testutil.Dialogs;
import util.Resources;
import view.Editor;
import view.SimulatorFrame;

/** The program and editor menus (Neu, Öffnen, Löschen, Speichern, Kompilieren, Drucken). */
class ProgramEditorTest {

	private static SimulatorFrame frame;
	private static Editor editor;
	private static ProgramManager manager;
	private static CompiledState compiled;

	@BeforeAll
	static void start() throws Exception {
		frame = App.start();
		editor = Dialogs.find(frame.getContentPane(), Editor.class).get(0);
		manager = ProgramManager.getProgramManager();
		compiled = CompileManager.getCompileManager().getCompiledState();
		SimulationManager.getSimulationManager().setSpeed(100);
	}

	@Test
	void newProgramIsCreatedAndUsedEverywhere() throws Exception {
		File dir = new File(App.workspace(), "Neu1");
		// Neu1 is typed into the name dialog and confirmed; the new program then becomes the open
		// one, and its folder, its editor text and the test tree root all point to it.
		answered(answer("Neu1", "OK"), () -> menu("menu.program.text", "item.create.text"));

		assertEquals(dir, manager.getProgramDirectory());
		String text = Files.readString(new File(dir, "HamsterProgram.java").toPath());
		assertTrue(text.contains("public class HamsterProgram extends Hamster"), text);
		assertEquals(text, editor.getText());
		JTree tree = Dialogs.find(frame.getContentPane(), JTree.class).get(0);
		// The tree root is the testsuite node, and its testsuite directory is the tests folder of
		// the open program.
		assertEquals(new File(dir, "tests"), ((TestsuiteTreeNode) tree.getModel().getRoot()).getTestsuite().getDirectory());
		// Run compiles the new program (the success message shows) and runs the hamster loaded from its folder.
		answered(answer(null, "OK"), () -> menu("menu.simulation.text", "item.run.text"));
		// The run goes on after the click returns, so the compiled classes are checked only once
		// the simulation has stopped.
		waitUntilNotRunning();
		assertTrue(new File(dir, "HamsterProgram.class").isFile());
		assertTrue(new File(dir, "BaseTest.class").isFile());
		// The hamster's class was loaded from the program folder itself, so the location of its
		// code source equals the folder's URI.
		assertEquals(dir.toURI(), TerritoryManager.getTerritoryManager().getTerritorium().getHamster().getClass()
				.getProtectionDomain().getCodeSource().getLocation().toURI());

		// An empty name and a name the workspace has create nothing.
		int programs = WorkspaceController.getInstance().getWorkspace().getNumberOfPrograms();
		// A blank name and the name Neu1, which is already in use, must leave both the program
		// count and the open program unchanged. The dialog is still answered each time, so the
		// answered check passes.
		for (String name : new String[] { " ", "Neu1" }) {
			answered(answer(name, "OK"), () -> menu("menu.program.text", "item.create.text"));
		}
		assertEquals(programs, WorkspaceController.getInstance().getWorkspace().getNumberOfPrograms());
		assertEquals(dir, manager.getProgramDirectory());
	}

	@Test
	void openListsProgramsAndOpensTheChosenOne() throws Exception {
		// With true the program is created and opened, and with false it is only created, so OpenA
		// stays open while the source of OpenB is overwritten on disk.
		WorkspaceController.getInstance().createProgram("OpenA", true);
		WorkspaceController.getInstance().createProgram("OpenB", false);
		Program a = manager.getProgram();
		Program b = program("OpenB");
		Files.writeString(new File(b.getDirectory(), "HamsterProgram.java").toPath(), "// B\n");
		// This unsaved edit in A's editor must be written to A's file when B is opened.
		onEdt(() -> editor.setText("// A edited\n"));

		List<String> listed = new ArrayList<>();
		// Collects what the combo box lists, then chooses B and confirms. The list must equal the
		// workspace's programs in the same order.
		answered(whenShown(dialog -> {
			JComboBox<?> box = Dialogs.find(dialog, JComboBox.class).get(0);
			for (int i = 0; i < box.getItemCount(); i++) {
				listed.add(box.getItemAt(i).toString());
			}
			box.setSelectedItem(b);
			Dialogs.click(dialog, "OK");
		}), () -> menu("menu.program.text", "item.open.text"));

		List<String> programs = new ArrayList<>();
		for (Program p : WorkspaceController.getInstance().getWorkspace().getPrograms()) {
			programs.add(p.toString());
		}
		assertEquals(programs, listed);
		assertEquals(b, manager.getProgram());
		assertEquals("Hamster-TDD - OpenB", frame.getTitle());
		assertEquals("// B\n", editor.getText());
		assertFalse(editor.canUndo(), "undo must not bring back the old program's text");
		assertEquals("// A edited\n", Files.readString(new File(a.getDirectory(), "HamsterProgram.java").toPath()),
				"opening another program saves the old one");

		// Cancelling after selecting A must leave B open and its text untouched.
		answered(whenShown(dialog -> {
			Dialogs.find(dialog, JComboBox.class).get(0).setSelectedItem(a);
			Dialogs.click(dialog, "Abbrechen");
		}), () -> menu("menu.program.text", "item.open.text"));
		assertEquals(b, manager.getProgram());
		assertEquals("// B\n", editor.getText());
	}

	@Test
	void deleteRemovesTheProgramAfterYesOnly() throws Exception {
		Workspace workspace = WorkspaceController.getInstance().getWorkspace();
		WorkspaceController.getInstance().createProgram("DelA", true);
		File dir = manager.getProgramDirectory();

		// The confirmation buttons are labelled by the look and feel, so the No and Yes texts are
		// taken from UIManager.
		answered(answer(null, UIManager.getString("OptionPane.noButtonText")),
				() -> menu("menu.program.text", "item.delete.text"));
		assertTrue(dir.isDirectory());
		assertEquals(dir, manager.getProgramDirectory());

		answered(answer(null, UIManager.getString("OptionPane.yesButtonText")),
				() -> menu("menu.program.text", "item.delete.text"));
		assertFalse(dir.exists());
		assertFalse(workspace.contains("DelA"));
		File open = manager.getProgramDirectory();
		assertTrue(open.isDirectory());
		// After the deletion some other program is open, and the editor shows its saved source.
		assertEquals(Files.readString(new File(open, "HamsterProgram.java").toPath()), editor.getText());

		// Deleting the last program creates and opens a new one.
		for (int n = workspace.getNumberOfPrograms(); n > 0; n--) {
			onEdt(manager::deleteProgram);
		}
		assertEquals(1, workspace.getNumberOfPrograms());
		File created = new File(App.workspace(), ProgramManager.DEFAULT_PROGRAM_NAME);
		assertEquals(created, manager.getProgramDirectory());
		assertEquals(Files.readString(new File(created, "HamsterProgram.java").toPath()), editor.getText());
		assertEquals(new File(created, "tests"), TDDFrameworkContainer.getTDDFramework().getTestsuiteContainer()
				.getTestsuite().getDirectory());
	}

	@Test
	void saveWritesEditorTextAndTests() throws Exception {
		WorkspaceController.getInstance().createProgram("Save1", true);
		File dir = manager.getProgramDirectory();
		TDDFramework framework = TDDFrameworkContainer.getTDDFramework();
		onEdt(() -> framework.getTestsuiteController()
				.createCustomTest(framework.getTestsuiteContainer().getTestsuite(), "T1"));
		File test = new File(dir, "tests/T1.test");

		// Repeats the same check for the menu item and for the toolbar button. The test file is
		// deleted first, so its reappearance proves that saving also writes the tests.
		for (AbstractButton save : new AbstractButton[] { menuItem("menu.editor.text", "item.save.text"),
				toolbarButton("toolbar.save.tooltip") }) {
			// The class name in the text gives each pass different content, so the second save
			// cannot pass on the first one's file.
			String text = "// saved by " + save.getClass().getSimpleName() + "\n";
			onEdt(() -> editor.setText(text));
			assertTrue(test.delete());
			onEdt(save::doClick);
			assertEquals(text, Files.readString(new File(dir, "HamsterProgram.java").toPath()));
			assertTrue(test.isFile(), "the tests are saved too");
		}
	}

	@Test
	void compileShowsResultAndAnEditNeedsAnotherCompile() throws Exception {
		WorkspaceController.getInstance().createProgram("Comp1", true);
		File dir = manager.getProgramDirectory();
		// A minimal valid program, so this compile must succeed.
		String program = "import model.Hamster;\npublic class HamsterProgram extends Hamster {\n"
				+ "\tpublic void main() {\n\t\tlinksUm();\n\t}\n}\n";
		onEdt(() -> editor.setText(program));
		String[] message = new String[1];

		answered(answerOk(message), () -> onEdt(toolbarButton("toolbar.compile.tooltip")::doClick));
		assertEquals(Resources.getValue("compile.success"), message[0]);
		assertTrue(compiled.isCompiled());
		assertTrue(new File(dir, "HamsterProgram.class").isFile());

		// An insert at offset 0 is still a document edit; the editor's document listener clears
		// the compiled flag.
		onEdt(() -> editor.insert("// edited\n", 0));
		assertFalse(compiled.isCompiled(), "an edit marks the program not compiled");
		// Run on an uncompiled program compiles it first, so the success dialog shows again.
		answered(answerOk(message), () -> menu("menu.simulation.text", "item.run.text"));
		assertEquals(Resources.getValue("compile.success"), message[0], "Run compiles again");
		waitUntilNotRunning();
		assertTrue(compiled.isCompiled());

		// linksUm(; is a syntax error, so the message carries the compiler's file prefix and the
		// flag stays false.
		onEdt(() -> editor.setText(program.replace("linksUm();", "linksUm(;")));
		answered(answerOk(message), () -> menu("menu.editor.text", "item.compile.text"));
		assertTrue(message[0].contains("HamsterProgram.java:"), message[0]);
		assertFalse(compiled.isCompiled());
	}

	/**
	 * The print dialog is only closed, whatever it shows.
	 */
	@Test
	void printShowsADialogThatCanBeClosed() throws Exception {
		// Under Xvfb there is no printer: Java's print dialog then reports "No print service found.".
		answered(whenShown(dialog -> { }), () -> menu("menu.editor.text", "item.printprogram.text"));
	}

	// ---------------------------------------------------------------------------------------------

	private interface Action {
		/**
		 * Unlike Runnable, this lets the blocking action throw checked exceptions.
		 */
		void run() throws Exception;
	}

	/** Runs the action that blocks on a dialog and checks that the dialog showed and was answered. */
	private static void answered(Thread dialog, Action action) throws Exception {
		// The action may block until the dialog thread answers. The dialog thread then gets up to
		// 5 seconds, is interrupted, and must be dead; a thread still alive means it never saw a
		// dialog.
		action.run();
		dialog.join(5000);
		dialog.interrupt();
		assertFalse(dialog.isAlive(), "no dialog was shown");
	}

	/** Like Dialogs.whenShown, but the dialog is closed even where the action fails. */
	private static Thread whenShown(Consumer<JDialog> action) {
		// Disposing in finally means a failed assertion inside the callback cannot leave a modal
		// dialog open and block the event thread.
		return Dialogs.whenShown(dialog -> {
			try {
				action.accept(dialog);
			} finally {
				dialog.dispose();
			}
		});
	}

	/**
	 * A null text is for dialogs with nothing to type, such as a confirmation. Otherwise the first
	 * text component gets the text before the button is clicked.
	 */
	private static Thread answer(String text, String button) {
		return whenShown(dialog -> {
			if (text != null) {
				Dialogs.find(dialog, JTextComponent.class).get(0).setText(text);
			}
			Dialogs.click(dialog, button);
		});
	}

	/**
	 * Stores the dialog's message in message[0], where the test thread reads it after answered
	 * returns.
	 */
	private static Thread answerOk(String[] message) {
		return whenShown(dialog -> {
			message[0] = Dialogs.message(dialog);
			Dialogs.click(dialog, "OK");
		});
	}

	/**
	 * invokeAndWait blocks until the action ends, so a click that opens a modal dialog returns
	 * only after that dialog is answered.
	 */
	private static void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	private static void menu(String menuKey, String itemKey) throws Exception {
		onEdt(menuItem(menuKey, itemKey)::doClick);
	}

	/**
	 * Matches the menu and the item by their resource texts. fail throws, so its return value only
	 * satisfies the compiler.
	 */
	private static JMenuItem menuItem(String menuKey, String itemKey) {
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			if (menu.getText().equals(Resources.getValue(menuKey))) {
				for (Component c : menu.getMenuComponents()) {
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(Resources.getValue(itemKey))) {
						return (JMenuItem) c;
					}
				}
			}
		}
		return fail("no menu item " + itemKey);
	}

	/**
	 * Returns the first button in the content pane whose tooltip equals the resource text.
	 */
	private static AbstractButton toolbarButton(String tooltipKey) {
		for (AbstractButton b : Dialogs.find(frame.getContentPane(), AbstractButton.class)) {
			if (Resources.getValue(tooltipKey).equals(b.getToolTipText())) {
				return b;
			}
		}
		return fail("no toolbar button " + tooltipKey);
	}

	private static Program program(String name) {
		for (Program p : WorkspaceController.getInstance().getWorkspace().getPrograms()) {
			if (p.toString().equals(name)) {
				return p;
			}
		}
		return fail("no program " + name);
	}

	/**
	 * Polls every 20 ms for up to 10 seconds and then asserts, so a run that never ends fails the
	 * test instead of hanging it.
	 */
	private static void waitUntilNotRunning() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (SimulationManager.getSimulationManager().getState() != SimulationState.NOT_RUNNING
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(SimulationState.NOT_RUNNING, SimulationManager.getSimulationManager().getState());
	}
}
