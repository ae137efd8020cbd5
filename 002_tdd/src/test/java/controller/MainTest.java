/*
 * Starts the application and checks the state of a first start. The default program folder holds
 * the source, the compiled class and the tests and territories folders. The menu bar and the tabs
 * appear in a fixed order, a hamster and the TDD framework exist, and the program together with
 * its tests compiles again.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import controller.program.CompileManager;
import controller.program.ProgramManager;
import controller.territory.TerritoryManager;
import testutil.App;
import testutil.Dialogs;
import view.SimulatorFrame;

class MainTest {

	@Test
	void startOpensNewProgramInMainWindow() throws Exception {
		SimulatorFrame frame = App.start();

		File program = new File(App.workspace(), ProgramManager.DEFAULT_PROGRAM_NAME);
		assertTrue(new File(program, "HamsterProgram.java").isFile());
		assertTrue(new File(program, "HamsterProgram.class").isFile(), "the new program compiles at start");
		assertTrue(new File(program, "tests").isDirectory());
		assertTrue(new File(program, "territories").isDirectory());

		JMenuBar bar = frame.getJMenuBar();
		List<String> menus = new ArrayList<>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menus.add(bar.getMenu(i).getText());
		}
		assertEquals(List.of("Programm", "Editor", "Territorium", "Hamster", "Simulation"), menus);
		// Takes the first tabbed pane found in the content pane; the TDD tab must come before the
		// editor tab.
		JTabbedPane tabs = Dialogs.find(frame.getContentPane(), JTabbedPane.class).get(0);
		assertEquals("TDD", tabs.getTitleAt(0));
		assertEquals("Editor", tabs.getTitleAt(1));
		assertTrue(TerritoryManager.getTerritoryManager().getTerritorium().getHamster() != null);
		assertTrue(TDDFrameworkContainer.getTDDFramework() != null);
		assertTrue(CompileManager.getCompileManager().compileAndReload(false), "the new program and its tests compile");
	}
}
