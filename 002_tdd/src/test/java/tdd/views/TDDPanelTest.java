/*
 * Drives the TDD tab of a running simulator frame through real Swing events. Right clicks on the
 * test tree open popup menus whose items create, show and delete suites and tests, mouse drags
 * move nodes, and buttons in the shown editors and state lists are found by tooltip or label and
 * clicked. Most tests check both the tree model and the files under the program's "tests" folder.
 * The static fields are filled once in start and shared by every test, so each test builds its own
 * suites under the root. Swing work runs through invokeAndWait, and modal dialogs are answered by
 * helper threads started before the action that opens them.
 */
package tdd.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import controller.TDDFrameworkContainer;
import controller.program.ProgramManager;
import controller.program.WorkspaceController;
import controller.simulation.SimulationManager;
import controller.territory.TerritoryManager;
import model.Hamster;
import tdd.TDDFramework;
import tdd.controllers.TestsuiteController;
import tdd.models.CustomTestContent;
import tdd.models.FinalStateTestContent;
import tdd.models.TerritoryCheckpointTestContent;
import tdd.models.TerritorySequenceTestContent;
import tdd.models.TerritoryState;
import tdd.models.TestContent;
import tdd.models.Testsuite;
import testutil.App;
import testutil.Dialogs;
import view.SimulatorFrame;

/** The TDD tab as a user works it: tree popups, drag and drop, test editors and state lists. */
class TDDPanelTest {

	/**
	 * Set once in start and shared by every test, so all tests work on the same frame, tree and
	 * framework.
	 */
	private static SimulatorFrame frame;
	private static TDDFramework framework;
	private static TDDPanel panel;
	private static JTree tree;

	/**
	 * Selects tab 0 before reading it, and the cast relies on the TDD panel being that first tab.
	 */
	@BeforeAll
	static void start() throws Exception {
		frame = App.start();
		framework = TDDFrameworkContainer.getTDDFramework();
		JTabbedPane tabs = Dialogs.find(frame.getContentPane(), JTabbedPane.class).get(0);
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
		panel = (TDDPanel) tabs.getComponentAt(0);
		tree = Dialogs.find(panel, JTree.class).get(0);
	}

	@Test
	void popupMenusCreateShowAndDeleteTestsAndSuites() throws Exception {
		File tests = new File(ProgramManager.getProgramManager().getProgramDirectory(), "tests");
		assertEquals(tests, ((TestsuiteTreeNode) tree.getModel().getRoot()).getTestsuite().getDirectory());
		int suites = childCount();
		// A cancelled prompt, answered with a null name, and an OK with an empty name must both
		// leave the root's child count unchanged.
		answer(null, cancelText(), () -> click(popup(), "Neue Testsuite"));
		answer("", "OK", () -> click(popup(), "Neue Testsuite"));
		assertEquals(suites, childCount(), "a cancelled or empty name creates nothing");

		answer("menus", "OK", () -> click(popup(), "Neue Testsuite"));
		assertTrue(new File(tests, "menus").isDirectory());
		// The two arrays run in parallel: the i-th entry of the "Neuen Test" submenu must create a
		// test whose content is the i-th class.
		String[] kinds = { "Territorium-Folge-Test", "Territorium-Checkpoint-Test", "End-Territorium-Test", "Anwender-Test" };
		Class<?>[] contents = { TerritorySequenceTestContent.class, TerritoryCheckpointTestContent.class,
				FinalStateTestContent.class, CustomTestContent.class };
		for (int i = 0; i < kinds.length; i++) {
			String name = "k" + i, kind = kinds[i];
			answer(name, "OK", () -> click(popup("menus"), "Neuen Test", kind));
			assertInstanceOf(contents[i], ((TestTreeNode) path("menus", name).getLastPathComponent()).getTest().getTestContent());
			assertTrue(new File(tests, "menus/" + name + ".test").isFile());
		}
		// An empty test name creates nothing, so the suite still holds only the four tests k0 to
		// k3.
		answer("", "OK", () -> click(popup("menus"), "Neuen Test", "Anwender-Test"));
		assertEquals(4, childCount("menus"));

		click(popup("menus", "k0"), "Anzeigen");
		shownView(TerritorySequenceTestContentView.class);
		click(popup("menus", "k0"), "Löschen");
		assertNull(path("menus", "k0"));
		assertFalse(new File(tests, "menus/k0.test").exists());
		// Deleting the suite removes its folder even though k1 to k3 are still inside it.
		click(popup("menus"), "Löschen");
		assertNull(path("menus"));
		assertFalse(new File(tests, "menus").exists());
	}

	@Test
	void newlyOpenedProgramShowsItsOwnTree() throws Exception {
		// The suite "bleibt" is made in the first program before the switch, so that reopening
		// that program can prove its tree is loaded from disk.
		framework.getTestsuiteController().createTestsuite(root(), "bleibt");
		try {
			SwingUtilities.invokeAndWait(() -> WorkspaceController.getInstance().createProgram("Zweites", true));
			TestsuiteTreeNode shown = (TestsuiteTreeNode) tree.getModel().getRoot();
			assertEquals(new File(App.workspace(), "Zweites/tests"), shown.getTestsuite().getDirectory());
			// The new program's tree has only its root, with no suites, so exactly one row shows.
			assertEquals(0, childCount());
			assertEquals(1, tree.getRowCount());
		} finally {
			// Reopening program 0 in finally keeps the shared tree on the first program for the
			// tests that follow.
			SwingUtilities.invokeAndWait(() -> ProgramManager.getProgramManager()
					.openProgram(WorkspaceController.getInstance().getWorkspace().getProgram(0)));
		}
		assertNotNull(path("bleibt"), "reopening loads the first program's tree from its folder");
	}

	@Test
	void draggingATestOrSuiteOntoASuiteMovesIt() throws Exception {
		TestsuiteController controller = framework.getTestsuiteController();
		Testsuite from = suite(root(), "von");
		suite(root(), "nach");
		controller.createCustomTest(from, "wandert");
		controller.createCustomTest(from, "bleibt");

		// Dragging a test onto another suite moves both the tree node and its .test file.
		drag(path("von", "wandert"), path("nach"));
		assertNull(path("von", "wandert"));
		assertNotNull(path("nach", "wandert"));
		assertTrue(new File(root().getDirectory(), "nach/wandert.test").isFile());

		// Dragging a whole suite moves its folder, and the test "bleibt" still inside it goes
		// along.
		drag(path("von"), path("nach"));
		assertNull(path("von"));
		assertNotNull(path("nach", "von", "bleibt"), "a moved suite keeps its tests");
		assertTrue(new File(root().getDirectory(), "nach/von").isDirectory());
	}

	@Test
	void dropsOntoItselfOrATestOrASuiteWithThatNameAreIgnored() throws Exception {
		Testsuite outer = suite(root(), "aussen");
		Testsuite inner = suite(outer, "innen");
		framework.getTestsuiteController().createCustomTest(outer, "a");
		framework.getTestsuiteController().createCustomTest(outer, "b");
		framework.getTestsuiteController().createFinalStateTest(inner, "a");

		// Four drops that must change nothing: a suite onto its own child, the root (the path with
		// no names) onto a suite, a test onto a test, and test "a" onto "innen", which already
		// holds a test named "a".
		drag(path("aussen"), path("aussen", "innen"));
		drag(path(), path("aussen"));
		drag(path("aussen", "a"), path("aussen", "b"));
		drag(path("aussen", "a"), path("aussen", "innen"));
		// The same refusals hold when the controller is called directly: outer's first test cannot
		// move into inner, and a new root suite "innen" cannot move into outer, which already has
		// an "innen".
		framework.getTestsuiteController().moveTest(inner, outer.getTest(0));
		framework.getTestsuiteController().moveTestsuite(outer, suite(root(), "innen"));
		assertNotNull(path("innen"));
		assertNotNull(path("aussen", "innen"));
		assertNotNull(path("aussen", "a"));
		assertNotNull(path("aussen", "b"));
		// Inner still holds only its own end state test, and outer holds innen, a and b.
		assertEquals(1, childCount("aussen", "innen"));
		assertEquals(3, childCount("aussen"));
		assertTrue(new File(root().getDirectory(), "aussen/innen").isDirectory());
		assertTrue(new File(root().getDirectory(), "aussen/a.test").isFile());
		// Deserializing the file under inner shows it still holds the FinalStateTestContent, so
		// the custom test "a" did not overwrite it.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(inner.getDirectory(), "a.test")))) {
			assertInstanceOf(FinalStateTestContent.class, in.readObject(), "the test already there is kept");
		}
	}

	@Test
	void showingATestOpensItsEditorAndSpeichernSavesEveryEdit() throws Exception {
		TestsuiteController controller = framework.getTestsuiteController();
		Testsuite suite = suite(root(), "editoren");
		controller.createCustomTest(suite, "Eigen");
		controller.createFinalStateTest(suite, "Ende");
		controller.createTerritorySequenceTest(suite, "Folge");
		controller.createTerritoryCheckpointTest(suite, "Punkte");
		List<Class<? extends JComponent>> views = List.of(CustomTestContentView.class, FinalStateTestContentView.class,
				TerritorySequenceTestContentView.class, TerritoryCheckpointTestContentView.class);
		// Each row gives the number of TerritoryStateChooser and EditTerritoryStatesView parts in
		// the matching view. The custom editor has neither, the end state editor has two choosers,
		// the sequence editor has one of each, and the checkpoint editor has one chooser and two
		// lists.
		int[][] layout = { { 0, 0 }, { 2, 0 }, { 1, 1 }, { 1, 2 } };
		for (int i = 0; i < 4; i++) {
			click(popup("editoren", suite.getTest(i).getName()), "Anzeigen");
			JComponent view = shownView(views.get(i));
			assertEquals(layout[i][0], Dialogs.find(view, TerritoryStateChooser.class).size());
			assertEquals(layout[i][1], Dialogs.find(view, EditTerritoryStatesView.class).size());
			// The custom editor takes the code through setText, and the other editors through
			// every editable text field; edit() then reads the value back from the test's content.
			SwingUtilities.invokeAndWait(() -> {
				if (view instanceof CustomTestContentView)
					((CustomTestContentView) view).setText("linksUm();");
				for (JTextField field : Dialogs.find(view, JTextField.class))
					if (field.isEditable())
						field.setText("linksUm();");
			});
			assertEquals("linksUm();", edit(suite.getTest(i).getTestContent()), "the edit is kept in the test");
		}

		JMenuItem save = null;
		// Looks for "Speichern" in the frame's second menu; if several items match, the last one
		// is used.
		for (JMenuItem item : Dialogs.find(frame.getJMenuBar().getMenu(1).getPopupMenu(), JMenuItem.class))
			if ("Speichern".equals(item.getText()))
				save = item;
		JMenuItem saveItem = save;
		SwingUtilities.invokeAndWait(() -> saveItem.doClick(0));
		// Each saved file is deserialized to prove that the edit reached disk and not only the
		// content held in memory.
		for (String name : new String[] { "Eigen", "Ende", "Folge", "Punkte" }) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(suite.getDirectory(), name + ".test")))) {
				assertEquals("linksUm();", edit((TestContent) in.readObject()), name);
			}
		}

		// A suite folder named "Voll.test" takes the file name that test "Voll" would need, so
		// saving it fails and a message dialog naming that file is expected.
		controller.createTestsuite(suite, "Voll.test");
		String[] shown = new String[1];
		Thread answering = Dialogs.whenShown(dialog -> {
			shown[0] = Dialogs.message(dialog);
			Dialogs.click(dialog, "OK");
		});
		controller.createCustomTest(suite, "Voll");
		answering.join(20000);
		// String.valueOf turns a missing message into "null", so the assertion fails instead of
		// throwing.
		assertTrue(String.valueOf(shown[0]).contains("Voll.test"), "a test that cannot be saved says so: " + shown[0]);
	}

	@Test
	void chooserTakesABrowsedStateOrTheCurrentTerritory() throws Exception {
		// Saves "Start" so that the browser has a saved state to offer.
		framework.getTerritoryStateController().saveTerritoryState("Start");
		framework.getTestsuiteController().createFinalStateTest(suite(root(), "wahl"), "Wahl");
		FinalStateTestContentView view = shownView(FinalStateTestContentView.class);
		FinalStateTestContent content = view.getFinalStateTestContent();
		List<TerritoryStateChooser> choosers = Dialogs.find(view, TerritoryStateChooser.class);

		// Taking the current territory into the second (end state) chooser saves a temporary state
		// named from "tests", the suite, the test and the first free number.
		press(choosers.get(1), "derzeitiges Territorium übernehmen");
		assertEquals("tests wahl Wahl 1", content.getEndStateFilename());
		assertTrue(framework.getTerritoryStates().getTerritoryState("tests wahl Wahl 1").isTemp());

		// The names the browser offered are captured before cancelling: nothing is chosen, and the
		// temporary state is not among them.
		List<String> offered = browse(choosers.get(0), "Start", "Abbrechen");
		assertNull(content.getStartStateFilename(), "a cancelled browser chooses nothing");
		assertFalse(offered.contains("tests wahl Wahl 1"), "the browser offers no temporary state");
		browse(choosers.get(0), "Start", "OK");
		assertEquals("Start", content.getStartStateFilename());
		assertEquals("Start", choosers.get(0).getFilename());
	}

	@Test
	void stateListAddsRecordsMovesDeletesAndShowsStates() throws Exception {
		framework.getTerritoryStateController().saveTerritoryState("Start");
		framework.getTestsuiteController().createTerritorySequenceTest(suite(root(), "liste"), "Liste");
		TerritorySequenceTestContentView view = shownView(TerritorySequenceTestContentView.class);
		EditTerritoryStatesView states = Dialogs.find(view, EditTerritoryStatesView.class).get(0);
		TerritoryStatesListView list = Dialogs.find(states, TerritoryStatesListView.class).get(0);
		Hamster hamster = TerritoryManager.getTerritoryManager().getTerritorium().getHamster();
		// The hamster's starting direction is kept so that the shown states can later be compared
		// by turns.
		int direction = hamster.lieferBlickrichtung();

		// The list is built as "Start" from the browser, then the current territory as number 1. A
		// recording pressed on and off again around two left turns adds numbers 2 and 3, one per
		// turn. The turn made after recording stops adds nothing.
		browse(states, "Start", "OK");
		press(states, "derzeitiges Territorium hinzufügen");
		press(states, "Territorium aufzeichnen und automatisch hinzufügen");
		SwingUtilities.invokeAndWait(() -> {
			hamster.linksUm();
			hamster.linksUm();
		});
		press(states, "Territorium aufzeichnen und automatisch hinzufügen");
		SwingUtilities.invokeAndWait(hamster::linksUm);
		String prefix = "tests liste Liste ";
		assertEquals(List.of("Start", prefix + 1, prefix + 2, prefix + 3), names(list));

		// Moving index 3 up swaps it with index 2, and moving it down swaps it back.
		select(list, 3);
		press(states, "ausgewähltes Territorium nach oben schieben");
		assertEquals(List.of("Start", prefix + 1, prefix + 3, prefix + 2), names(list));
		press(states, "ausgewähltes Territorium nach unten schieben");
		assertEquals(List.of("Start", prefix + 1, prefix + 2, prefix + 3), names(list));

		// Removing index 1 (temporary number 1) and then index 0 ("Start") leaves 2 and 3. Only
		// the temporary state is deleted from the framework.
		select(list, 1);
		press(states, "ausgewähltes Territorium entfernen");
		select(list, 0);
		press(states, "ausgewähltes Territorium entfernen");
		assertEquals(List.of(prefix + 2, prefix + 3), names(list));
		assertFalse(framework.getTerritoryStates().exists(prefix + 1), "a removed temporary state is deleted");
		assertTrue(framework.getTerritoryStates().exists("Start"), "a saved state only leaves the list");

		select(list, 0);
		press(states, "selektiertes Territorium setzen");
		// State 2 was recorded after one left turn, so setting it gives direction plus 1, wrapped
		// by % 4; for example a start of 3 gives 0.
		assertEquals((direction + 1) % 4, hamster.lieferBlickrichtung());
		select(list, 1);
		// Selecting state 3, recorded after two turns, already shows it on the territory without
		// pressing the button.
		assertEquals((direction + 2) % 4, hamster.lieferBlickrichtung(), "the shown state follows the selection");
		press(states, "selektiertes Territorium setzen");

		tdd.interfaces.SimulationState simulation = SimulationManager.getSimulationManager().getSimulationState();
		AbstractButton show = Dialogs.find(states, AbstractButton.class).stream()
				.filter(b -> "selektiertes Territorium setzen".equals(b.getToolTipText())).findFirst().get();
		// While the simulation state reports running, the set button stays disabled; it is set
		// back to false so that later tests start idle.
		SwingUtilities.invokeAndWait(() -> simulation.setRunning(true));
		select(list, 0);
		assertFalse(show.isEnabled(), "no state is shown while a simulation runs");
		SwingUtilities.invokeAndWait(() -> simulation.setRunning(false));
	}

	/**
	 * Maps each content kind to the field its editor changes; any other content is cast as a
	 * checkpoint test.
	 */
	private static String edit(TestContent content) {
		if (content instanceof CustomTestContent)
			return ((CustomTestContent) content).getUserCode();
		if (content instanceof FinalStateTestContent)
			return ((FinalStateTestContent) content).getMethodCall();
		if (content instanceof TerritorySequenceTestContent)
			return ((TerritorySequenceTestContent) content).getMethodCall();
		return ((TerritoryCheckpointTestContent) content).getMethodCall();
	}

	private static Testsuite root() {
		return framework.getTestsuiteContainer().getTestsuite();
	}

	/**
	 * Relies on a new suite being appended as the parent's last child.
	 */
	private static Testsuite suite(Testsuite parent, String name) {
		framework.getTestsuiteController().createTestsuite(parent, name);
		return parent.getTestsuite(parent.getNumberOfTestsuites() - 1);
	}

	/** The tree path of the node reached by these names from the root, null where there is none. */
	private static TreePath path(String... names) {
		// Children are matched by their toString; if two children share a name, the last one wins.
		TreeModel model = tree.getModel();
		TreePath path = new TreePath(model.getRoot());
		for (String name : names) {
			Object parent = path.getLastPathComponent();
			Object child = null;
			for (int i = 0; i < model.getChildCount(parent); i++)
				if (name.equals(model.getChild(parent, i).toString()))
					child = model.getChild(parent, i);
			if (child == null)
				return null;
			path = path.pathByAddingChild(child);
		}
		return path;
	}

	/**
	 * The named node must exist, because path returns null for a missing one.
	 */
	private static int childCount(String... names) {
		return tree.getModel().getChildCount(path(names).getLastPathComponent());
	}

	/** Dispatches a mouse event at the middle of the path's row, as the tree gets it from a user. */
	private static void mouse(int id, TreePath path, int button, boolean popupTrigger) throws Exception {
		// makeVisible expands the parents so that getPathBounds finds a row. Press and drag events
		// carry the button's down mask, while the release carries none.
		SwingUtilities.invokeAndWait(() -> {
			tree.makeVisible(path);
			Rectangle r = tree.getPathBounds(path);
			int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
			tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_RELEASED ? 0 : mask,
					(int) r.getCenterX(), (int) r.getCenterY(), 1, popupTrigger, button));
		});
	}

	/**
	 * A press at the source, then a drag and a release at the target, is the user gesture these
	 * tests expect to move a node.
	 */
	private static void drag(TreePath from, TreePath to) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			tree.makeVisible(from);
			tree.makeVisible(to);
		});
		mouse(MouseEvent.MOUSE_PRESSED, from, MouseEvent.BUTTON1, false);
		mouse(MouseEvent.MOUSE_DRAGGED, to, MouseEvent.BUTTON1, false);
		mouse(MouseEvent.MOUSE_RELEASED, to, MouseEvent.BUTTON1, false);
	}

	/** Right click (popup trigger) on the node; returns the popup menu it opened. */
	private static JPopupMenu popup(String... names) throws Exception {
		// The right press is flagged as a popup trigger, and the first element of the menu
		// selection path is the popup menu that opened.
		mouse(MouseEvent.MOUSE_PRESSED, path(names), MouseEvent.BUTTON3, true);
		return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
	}

	/**
	 * Walks nested texts, so that "Neuen Test" then "Anwender-Test" reaches a submenu item.
	 * Clearing the selection lets the next popup lookup see only its own menu.
	 */
	private static void click(MenuElement menu, String... texts) {
		for (String text : texts)
			menu = item(menu, text);
		JMenuItem item = (JMenuItem) menu;
		try {
			SwingUtilities.invokeAndWait(() -> {
				item.doClick(0);
				MenuSelectionManager.defaultManager().clearSelectedPath();
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A submenu's sub-elements hold its JPopupMenu, so the search descends into it. Every other
	 * element is treated as a JMenuItem.
	 */
	private static MenuElement item(MenuElement menu, String text) {
		for (MenuElement element : menu.getSubElements()) {
			if (element instanceof JPopupMenu)
				return item(element, text);
			if (text.equals(((JMenuItem) element).getText()))
				return element;
		}
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * Unlike Runnable, this lets the actions passed to answer throw checked exceptions.
	 */
	interface Action {
		void run() throws Exception;
	}

	/** Answers the name prompt that the action opens and waits until it is answered. */
	private static void answer(String name, String button, Action action) throws Exception {
		// The answering thread is started first, because the action blocks while the modal prompt
		// is open; the join waits at most 20 seconds.
		Thread answering = Dialogs.answer(name, button);
		action.run();
		answering.join(20000);
	}

	/**
	 * The cancel text comes from the look and feel, so it matches the dialog's button in any
	 * locale.
	 */
	private static String cancelText() {
		return UIManager.getString("OptionPane.cancelButtonText");
	}

	/** The shown test's view once the panel shows it. */
	private static <T> T shownView(Class<T> type) throws Exception {
		// Polls every 20 ms for up to 10 seconds, and accepts the view only once it is inside the
		// panel, not merely created.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			JComponent view = framework.getTestContentViewContainer().getTestContentView();
			if (type.isInstance(view) && SwingUtilities.isDescendingFrom(view, panel))
				return type.cast(view);
			Thread.sleep(20);
		}
		throw new AssertionError("the panel shows no " + type.getSimpleName());
	}

	/**
	 * Clicks only the first button whose tooltip matches.
	 */
	private static void press(JComponent container, String tooltip) throws Exception {
		for (AbstractButton button : Dialogs.find(container, AbstractButton.class))
			if (tooltip.equals(button.getToolTipText())) {
				SwingUtilities.invokeAndWait(() -> button.doClick(0));
				return;
			}
		throw new AssertionError("no button " + tooltip);
	}

	/** Opens the browser from the container's browse button, selects the state, closes with the button. */
	private static List<String> browse(JComponent container, String state, String button) throws Exception {
		List<String> offered = new ArrayList<>();
		// The helper thread records the names offered, selects the wanted one (index -1 if it is
		// absent) and closes the dialog with the given button.
		Thread answering = Dialogs.whenShown(dialog -> {
			TerritoryStatesListView list = Dialogs.find(dialog, TerritoryStatesListView.class).get(0);
			offered.addAll(names(list));
			list.setSelectedIndex(offered.indexOf(state));
			Dialogs.click(dialog, button);
		});
		// Clicks every button labelled "..." or "+" in the container, which opens the browser
		// dialog.
		for (AbstractButton b : Dialogs.find(container, AbstractButton.class))
			if ("...".equals(b.getText()) || "+".equals(b.getText()))
				SwingUtilities.invokeAndWait(() -> b.doClick(0));
		answering.join(20000);
		return offered;
	}

	/**
	 * Selection runs on the Swing thread, since selecting can change the territory shown.
	 */
	private static void select(TerritoryStatesListView list, int index) throws Exception {
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(index));
	}

	private static List<String> names(TerritoryStatesListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			TerritoryState state = list.getModel().getElementAt(i);
			names.add(state.getName());
		}
		return names;
	}
}
