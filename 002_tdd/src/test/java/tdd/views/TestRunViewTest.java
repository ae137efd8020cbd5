/*
 * Starts test runs from the "Ausführen" item of the TDD tree's popups and checks the text that the
 * results list renders for each test case. The expected outcomes are passed, the message of a
 * failed expectation, running, and the stop exception after the simulation is stopped. One suite
 * gets a passing custom test and another gets a failing and an endless one. Each run waits for the
 * runner thread to end before the next starts, and the simulation is slowed for the endless case.
 */
package tdd.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import controller.TDDFrameworkContainer;
import controller.simulation.SimulationManager;
import tdd.TDDFramework;
import tdd.models.CustomTestContent;
import tdd.models.Testsuite;
import testutil.App;
import testutil.Dialogs;

/** Test runs started from the tree's popups show each test case's state in the TDD panel. */
class TestRunViewTest {

	/**
	 * Found in the test method and used by the run and awaitResults helpers.
	 */
	private JTree tree;
	private JList<?> results;

	@Test
	void eachRunTestCaseShowsRunningPassedOrItsError() throws Exception {
		JTabbedPane tabs = Dialogs.find(App.start().getContentPane(), JTabbedPane.class).get(0);
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
		TDDPanel panel = (TDDPanel) tabs.getComponentAt(0);
		tree = Dialogs.find(panel, JTree.class).get(0);
		results = Dialogs.find(panel, JList.class).get(0);
		// Maximum speed lets the finite runs end quickly.
		SimulationManager.getSimulationManager().setSpeed(SimulationManager.MAX_SPEED);

		TDDFramework framework = TDDFrameworkContainer.getTDDFramework();
		Testsuite root = framework.getTestsuiteContainer().getTestsuite();
		framework.getTestsuiteController().createTestsuite(root, "gut");
		framework.getTestsuiteController().createTestsuite(root, "andere");
		test(root.getTestsuite(0), "Gut", "@Test void gut() { linksUm(); }");
		test(root.getTestsuite(1), "Schlecht", "@Test void schlecht() { throw new tdd.errors.GleichErwartungError(1, 2, \"Titel\"); }");
		test(root.getTestsuite(1), "Endlos", "@Test void endlos() { while (true) linksUm(); }");

		// A dialog shown during the first run is answered with OK by this helper thread.
		Thread compiled = Dialogs.answer(null, "OK");
		run("gut");
		compiled.join(20000);
		awaitResults("tests.gut.Gut.gut: bestanden");
		awaitRunnerEnd();
		run("andere", "Schlecht");
		// The error's title comes first, followed by the expected value 1 and the actual value 2.
		awaitResults("tests.andere.Schlecht.schlecht: Titel Erwartet wurde der Wert: 1, Ist-Wert: 2");
		awaitRunnerEnd();
		// An endless loop without any delay would keep the Swing thread from showing the list.
		SimulationManager.getSimulationManager().setSpeed(90);
		run("andere", "Endlos");
		awaitResults("tests.andere.Endlos.endlos: läuft");
		// Stopping the simulation turns the "läuft" entry into the stop exception's class name.
		SimulationManager.getSimulationManager().stop();
		awaitResults("tests.andere.Endlos.endlos: controller.simulation.SimulationStoppedException");
	}

	/**
	 * The code is set on the last test of the suite, which is the one just created.
	 */
	private static void test(Testsuite suite, String name, String code) {
		TDDFrameworkContainer.getTDDFramework().getTestsuiteController().createCustomTest(suite, name);
		((CustomTestContent) suite.getTest(suite.getNumberOfTests() - 1).getTestContent()).setUserCode(code);
	}

	/** Opens the popup of the node (child indices from the root) as the tree does and clicks "Ausführen". */
	private void run(String... names) throws Exception {
		// Nodes are matched by their toString. handlePopup is called directly at 0,0 and the
		// "Ausführen" item of the menu it opened is clicked.
		SwingUtilities.invokeAndWait(() -> {
			Object node = tree.getModel().getRoot();
			for (String name : names)
				for (int i = 0; i < tree.getModel().getChildCount(node); i++)
					if (name.equals(tree.getModel().getChild(node, i).toString()))
						node = tree.getModel().getChild(node, i);
			((AbstractTestsuitePopupTreeNode) node).handlePopup(tree, 0, 0);
			MenuElement[] menu = MenuSelectionManager.defaultManager().getSelectedPath();
			for (MenuElement item : menu[0].getSubElements())
				if ("Ausführen".equals(((JMenuItem) item).getText()))
					((JMenuItem) item).doClick(0);
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
	}

	/** The runner ignores a start while its thread still runs, as a user's second click would be. */
	private static void awaitRunnerEnd() throws InterruptedException {
		// The runner threads are found by the class name of the nested AsyncTestRunner type, and
		// each wait is capped at 20 seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().equals("tdd.controllers.TestRunner$AsyncTestRunner"))
				thread.join(20000);
	}

	/** Waits until the panel's list shows exactly these entries as rendered. */
	private void awaitResults(String... expected) throws Exception {
		// Re-renders the list on the Swing thread every 20 ms for up to 20 seconds; the final
		// assertion reports what was last shown.
		List<String> shown = new ArrayList<>();
		long end = System.currentTimeMillis() + 20000;
		while (!shown.equals(List.of(expected)) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> {
				shown.clear();
				render(results, shown);
			});
		}
		assertEquals(List.of(expected), shown);
	}

	/**
	 * Uses the list's own cell renderer, unselected and unfocused, so the texts are those a user
	 * sees.
	 */
	private static <T> void render(JList<T> list, List<String> texts) {
		for (int i = 0; i < list.getModel().getSize(); i++)
			texts.add(((JLabel) list.getCellRenderer().getListCellRendererComponent(list,
					list.getModel().getElementAt(i), i, false, false)).getText());
	}
}
