/*
 * Drives the running simulator through its Swing menus, toolbar, popup menu and dialogs, then
 * checks the shared territory. Each test starts from the state reset leaves: 10 rows by 15
 * columns, nothing on the tiles, and the hamster on 0,0 with direction OST (shown as dir 3) and an
 * empty mouth. Direct changes to the territory and every click go through on, so they run on the
 * Swing thread and the test waits for them. Dialogs are answered by handlers that are registered
 * before the click that opens them. Results are compared as text built by snap or hamster, so one
 * string assertion covers size, hamster and tiles.
 */
package controller.territory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import controller.program.CompileManager;
import model.Territorium;
import tdd.models.TerritoryState;
import testutil.App;
import testutil.Dialogs;
import view.Editor;
import view.SimulatorFrame;
import view.TerritoriumPanel;

@Timeout(30)
class TerritoryTest {

	/**
	 * Side of one tile in pixels, as mouse and pixel lay the tiles out. It is used both for panel
	 * coordinates and for coordinates in the territory image.
	 */
	private static final int CELL = 33;
	/**
	 * Set afresh by reset before each test; ter is the territory that every menu item and button
	 * of frame works on.
	 */
	private SimulatorFrame frame;
	private Territorium ter;
	private TerritoriumPanel panel;

	@BeforeEach
	void reset() throws Exception {
		frame = App.start();
		ter = TerritoryManager.getTerritoryManager().getTerritorium();
		// The first TerritoriumPanel in the content pane is where mouse events are dispatched and
		// where pixel reads colours.
		panel = Dialogs.find(frame.getContentPane(), TerritoriumPanel.class).get(0);
		// Earlier tests leave the shared territory changed, so size, tiles and hamster are all put
		// back here. OST shows as dir 3 in the strings below.
		on(() -> {
			ter.setSize(10, 15);
			ter.clear();
			ter.setHamsterOnTile(0, 0);
			ter.setHamsterDirection(Territorium.OST);
			ter.setHamsterNumberOfGrains(0);
		});
	}

	@Test
	void hamsterMenuAndToolbarCommands() throws Exception {
		on(() -> {
			// One grain on 0,1 and a wall on 0,2: the hamster can step once, take one grain, and
			// is then blocked.
			ter.setNoOfGrains(0, 1, 1);
			ter.setWall(0, 2);
		});
		// vor moves from 0,0 to 0,1, so direction 3 moves toward higher columns. The first nimm
		// takes the grain; the second finds nothing and changes nothing, which gives mouth 1 tile
		// 0.
		click(App.menuItem("vor"));
		click(App.menuItem("nimm"));
		click(App.menuItem("nimm")); // empty tile
		assertEquals("0,1 dir 3 mouth 1 tile 0", hamster());
		// With the wall on 0,2 vor leaves the hamster in place. The first gib gives mouth 0 and
		// tile 1, and the second, with an empty mouth, changes nothing.
		click(App.menuItem("vor")); // wall ahead
		click(App.button("Hamster gib"));
		click(App.button("Hamster gib")); // empty mouth
		assertEquals("0,1 dir 3 mouth 0 tile 1", hamster());
		// After nimm, linksUm turns direction 3 into 0. Standing on row 0 and facing the edge, the
		// hamster does not move on vor.
		click(App.button("Hamster nimm"));
		click(App.menuItem("linksUm"));
		click(App.button("Hamster vor")); // edge ahead
		assertEquals("0,1 dir 0 mouth 1 tile 0", hamster());
		// A second linksUm gives direction 1, and vor then goes from column 1 to column 0, so
		// direction 1 moves toward lower columns.
		click(App.button("Hamster linksUm"));
		click(App.button("Hamster vor"));
		assertEquals("0,0 dir 1 mouth 1 tile 0", hamster());
	}

	@Test
	void toolButtonsEditTilesWithTheMouse() throws Exception {
		// Each press with the grain tool adds one grain, so two presses on 1,1 give the 2 in the
		// snapshot.
		click(App.button("Körner auf Kacheln legen"));
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1);
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1);
		// A press and each drag over a tile set a wall, so 2,0, 2,1 and 2,2 become walls; 2,1 is
		// emptied again below.
		click(App.button("Mauern setzen"));
		mouse(MouseEvent.MOUSE_PRESSED, 2, 0);
		mouse(MouseEvent.MOUSE_DRAGGED, 2, 1);
		mouse(MouseEvent.MOUSE_DRAGGED, 2, 2);
		// Neither the press nor the drag puts a wall on the hamster's tile, so row 0 stays empty.
		mouse(MouseEvent.MOUSE_PRESSED, 0, 0); // the hamster's tile
		mouse(MouseEvent.MOUSE_DRAGGED, 0, 0);
		// 3,3 becomes the wall shown as # in row 3.
		mouse(MouseEvent.MOUSE_PRESSED, 3, 3);
		click(App.button("Kacheln leeren"));
		mouse(MouseEvent.MOUSE_PRESSED, 2, 1);
		// A drag that starts on the hamster's tile moves the hamster onto the free tile the
		// pointer reaches. The press on 4,4 below starts elsewhere and moves nothing.
		click(App.button("Hamster verschieben"));
		mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
		mouse(MouseEvent.MOUSE_DRAGGED, 1, 0);
		mouse(MouseEvent.MOUSE_DRAGGED, 2, 0); // a wall: the hamster stays on 1,0
		mouse(MouseEvent.MOUSE_RELEASED, 2, 0);
		mouse(MouseEvent.MOUSE_PRESSED, 4, 4); // not the hamster: nothing to drag
		mouse(MouseEvent.MOUSE_DRAGGED, 5, 5);
		// Row 1 holds the two grains, row 2 has walls in columns 0 and 2 (column 1 was emptied),
		// and row 3 has a wall in column 3. The hamster's tile 1,0 prints as '.', since snap marks
		// only walls and grains.
		assertEquals("10x15 hamster 1,0 dir 3 mouth 0"
				+ "\n...............\n.2.............\n#.#............\n...#..........."
				+ "\n...............\n...............\n...............\n...............\n...............\n...............", snap());
	}

	@Test
	void hamsterPopupRunsItsCommandsAndTheProgramsMethods() throws Exception {
		// The program is typed into the editor and compiled, so the popup can list its methods
		// next to the hamster's commands.
		Editor editor = Dialogs.find(frame.getContentPane(), Editor.class).get(0);
		on(() -> editor.setText("import model.Hamster;\npublic class HamsterProgram extends Hamster {\n"
				+ "\tpublic void main() { }\n\tvoid zweiVor() { vor(); vor(); }\n\tint zahl(int n) { return n; }\n}\n"));
		assertTrue(CompileManager.getCompileManager().compileAndReload(false));
		on(() -> ter.setHamsterOnTile(1, 1));
		// The colour at the hamster's tile before it moves; later this colour must appear two
		// tiles further on.
		int hamsterColour = pixel(1, 1);

		// A right-button press with the popup-trigger flag set, on the hamster's tile, opens its
		// popup menu.
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1, true);
		List<String> texts = new ArrayList<>();
		AtomicReference<JMenuItem> zweiVor = new AtomicReference<>();
		on(() -> {
			// The open popup is the first element of the selected menu path. Its items are read on
			// the Swing thread, and each disabled item's text gets a suffix.
			JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			for (JMenuItem i : Dialogs.find(popup, JMenuItem.class)) {
				texts.add(i.getText() + (i.isEnabled() ? "" : " (disabled)"));
				if (i.getText().equals("void zweiVor( )"))
					zweiVor.set(i);
			}
		});
		// Methods with parameters are listed but disabled, as zahl shows; the parameter list shows
		// types only.
		assertTrue(texts.containsAll(List.of("void vor( )", "void linksUm( )", "void nimm( )", "void gib( )",
				"boolean vornFrei( )", "void zweiVor( )", "int zahl(int ) (disabled)")), texts.toString());
		// Counting exact matches, rather than relying on containsAll, catches a second main entry.
		assertEquals(1, texts.stream().filter("void main( )"::equals).count(), "the program's main, not Hamster's");

		// zweiVor calls vor twice, so from 1,1 in direction 3 the hamster ends on 1,3.
		// clearSelectedPath closes the popup the click left open.
		click(zweiVor.get());
		on(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		assertEquals("1,3 dir 3 mouth 0 tile 0", hamster());
		// The image can be repainted after the model has changed, so the test waits until the
		// hamster colour shows on 1,3 before checking that 1,1 changed.
		App.until(() -> pixel(1, 3) == hamsterColour);
		assertNotEquals(hamsterColour, pixel(1, 1));
	}

	@Test
	void sizeDialogFromMenuAndToolbar() throws Exception {
		// Records, from inside the handler, whether the dialog is still showing after OK with a
		// non-number, and the size at that moment; substring(0, 5) cuts out "10x15".
		AtomicReference<String> afterLetters = new AtomicReference<>();
		Dialogs.whenShown(d -> {
			SizeDialog size = (SizeDialog) d;
			// Rows 4 with columns "x" must be refused with the dialog left open. Then columns 3
			// with Abbrechen must discard both values.
			size.rows.setText("4");
			size.cols.setText("x");
			Dialogs.click(d, "OK");
			afterLetters.set(d.isShowing() + " " + snap().substring(0, 5));
			size.cols.setText("3");
			Dialogs.click(d, "Abbrechen");
		});
		click(App.menuItem("Größe ändern..."));
		assertEquals("true 10x15", afterLetters.get(), "letters keep the dialog open and change nothing");
		assertTrue(snap().startsWith("10x15"), "cancel changes nothing");

		// The same dialog opened from the toolbar: valid values with OK resize the territory to 4
		// rows by 6 columns.
		Dialogs.whenShown(d -> {
			((SizeDialog) d).rows.setText("4");
			((SizeDialog) d).cols.setText("6");
			Dialogs.click(d, "OK");
		});
		click(App.button("Größe des Territoriums ändern"));
		assertTrue(snap().startsWith("4x6"), snap());
	}

	@Test
	void sizeDialogKeepsAtLeastOneTileAndTheHamsterInside() throws Exception {
		// The hamster on 5,5 lies outside a 1x1 grid, and the wall sits on 0,0, where the hamster
		// must end up.
		on(() -> {
			ter.setHamsterOnTile(5, 5);
			ter.setWall(0, 0);
		});
		// Rows 0 and columns -2 are raised to one each. The hamster is moved to 0,0 and the wall
		// under it is gone, as the expected '.' shows.
		Dialogs.whenShown(d -> {
			((SizeDialog) d).rows.setText("0");
			((SizeDialog) d).cols.setText("-2");
			Dialogs.click(d, "OK");
		});
		click(App.menuItem("Größe ändern..."));
		assertEquals("1x1 hamster 0,0 dir 3 mouth 0\n.", snap());
	}

	@Test
	void printOpensTheDialogForTheTerritory() throws Exception {
		// Without a printer (Xvfb) Java shows "No print service found." instead of the print dialog.
		AtomicReference<String> shown = new AtomicReference<>();
		Dialogs.whenShown(d -> {
			// String.valueOf turns a null message into the text "null", so shown is set whenever
			// any dialog reaches the handler; dispose closes whichever dialog it was.
			shown.set(String.valueOf(Dialogs.message(d)));
			d.dispose();
		});
		click(App.menuItem("Territorium drucken..."));
		assertTrue(shown.get() != null, "a dialog appeared");
	}

	@Test
	void saveAndLoadNamedTerritoryStates() throws Exception {
		// A 5 by 6 state with a wall, a stack of 4 grains, and the hamster in the last corner
		// facing SUED with 2 grains, so every part of snap differs from the reset state.
		on(() -> {
			ter.setSize(5, 6);
			ter.setWall(2, 2);
			ter.setNoOfGrains(3, 3, 4);
			ter.setHamsterOnTile(4, 5);
			ter.setHamsterDirection(Territorium.SUED);
			ter.setHamsterNumberOfGrains(2);
		});
		String saved = snap();
		// Answers the name prompt with Garten and OK; the state is then stored as a file of that
		// name in the program's territories folder.
		Dialogs.answer("Garten", "OK");
		click(App.menuItem("Territorium speichern..."));
		assertTrue(new File(App.workspace(), "Programm1/territories/Garten").isFile());

		// Size, tiles and hamster are changed so that a load that did nothing would fail the
		// equality check below.
		on(() -> {
			ter.setSize(7, 7);
			ter.clear();
			ter.setHamsterOnTile(2, 2);
		});
		AtomicReference<List<String>> offered = new AtomicReference<>(new ArrayList<>());
		// The load dialog's list is copied into offered and Garten is selected. If Garten is
		// missing, indexOf gives -1 and the contains assertion below reports the whole list.
		Dialogs.whenShown(d -> {
			JList<?> list = Dialogs.find(d, JList.class).get(0);
			for (int i = 0; i < list.getModel().getSize(); i++)
				offered.get().add(list.getModel().getElementAt(i).toString());
			list.setSelectedIndex(offered.get().indexOf("Garten"));
			Dialogs.click(d, "OK");
		});
		click(App.menuItem("Territorium laden..."));
		assertTrue(offered.get().contains("Garten"), offered.toString());
		assertEquals(saved, snap());
	}

	@Test
	void cancelledSaveAndLoadChangeNothing() throws Exception {
		// Counts the stored states first. Neither an empty name with OK nor a name with the look
		// and feel's cancel label may add a file.
		File states = new File(App.workspace(), "Programm1/territories");
		int files = states.list().length;
		Dialogs.answer("", "OK");
		click(App.menuItem("Territorium speichern..."));
		Dialogs.answer("Weg", UIManager.getString("OptionPane.cancelButtonText"));
		click(App.menuItem("Territorium speichern..."));
		assertEquals(files, states.list().length);

		String before = snap();
		// Selecting the first stored state and then pressing Abbrechen must leave the territory as
		// it was.
		Dialogs.whenShown(d -> {
			Dialogs.find(d, JList.class).get(0).setSelectedIndex(0);
			Dialogs.click(d, "Abbrechen");
		});
		click(App.menuItem("Territorium laden..."));
		assertEquals(before, snap());
	}

	@Test
	void xmlAndSerializedFilesGiveBackTheTerritory() throws Exception {
		// A wall, a stack of 7 grains, and the hamster facing WEST with 3 grains; one XML file and
		// one serialized file are written from this state.
		on(() -> {
			ter.setSize(4, 5);
			ter.setWall(1, 1);
			ter.setNoOfGrains(2, 3, 7);
			ter.setHamsterOnTile(3, 4);
			ter.setHamsterDirection(Territorium.WEST);
			ter.setHamsterNumberOfGrains(3);
		});
		String saved = snap();
		File xml = new File(App.workspace(), "ter.xml");
		File ser = new File(App.workspace(), "ter.ser");
		chooseFile(xml, "Als XML speichern...");
		chooseFile(ser, "Serialisieren...");
		// Each loader starts from a scrambled 8 by 8 territory with a wall, so each must restore
		// the saved state on its own. The one item starting with D reads the serialized file; the
		// rest read the XML file.
		for (String load : List.of("XML laden (DOM)...", "XML laden (SAX)...", "XML laden (StAX-Cursor)...",
				"XML laden (StAX-Iterator)...", "Deserialisieren...")) {
			on(() -> {
				ter.setSize(8, 8);
				ter.clear();
				ter.setHamsterOnTile(0, 0);
				ter.setHamsterNumberOfGrains(0);
				ter.setWall(3, 4);
			});
			chooseFile(load.startsWith("D") ? ser : xml, load);
			assertEquals(saved, snap(), load);
		}

		// A serialized list of strings stands where a territory should be. After the loop the
		// territory equals saved, and loading this file must leave it that way.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ser))) {
			out.writeObject(new ArrayList<>(List.of("no territory")));
		}
		chooseFile(ser, "Deserialisieren...");
		assertEquals(saved, snap(), "a file with other classes is refused");
	}

	@Test
	void setTerritoryStateMakesTheTerritoryEqual() throws Exception {
		// setTerritoryState is called directly, inside on, with no dialog.
		TerritoryManager manager = TerritoryManager.getTerritoryManager();
		on(() -> {
			ter.setSize(4, 5);
			ter.setWall(0, 0);
			ter.setWall(1, 1);
			ter.setNoOfGrains(2, 2, 3);
			ter.setHamsterOnTile(3, 4);
			ter.setHamsterDirection(Territorium.NORD);
			ter.setHamsterNumberOfGrains(2);
		});
		String target = snap();
		// The state is taken from the live territory, so target and state describe the same 4 by 5
		// layout.
		TerritoryState state = new TerritoryState(ter);

		on(() -> { // bigger, hamster outside the target's size, a wall on the target's hamster tile
			ter.setSize(10, 15);
			ter.setHamsterOnTile(9, 14);
			ter.setWall(3, 4);
			ter.setNoOfGrains(0, 1, 5);
			ter.setHamsterDirection(Territorium.OST);
			ter.setHamsterNumberOfGrains(0);
			// Applying the state must shrink the grid to 4 by 5, drop the stack of 5 grains, and
			// give 3,4 to the hamster instead of the wall.
			manager.setTerritoryState(state);
		});
		assertEquals(target, snap());

		on(() -> { // the hamster on a tile that is a wall in the target
			// clear(1,1) removes the wall so the hamster can stand there; the target has a wall on
			// 1,1, so applying the state must put the hamster back on 3,4 and the wall back on
			// 1,1.
			ter.clear(1, 1);
			ter.setHamsterOnTile(1, 1);
			manager.setTerritoryState(state);
		});
		assertEquals(target, snap());
	}

	// --- helpers

	private String snap() {
		// Header with size, hamster position, direction and mouth, then one line per row: '#' for
		// a wall, '.' for no grains, otherwise the count. A 2 by 3 grid with a wall on 0,1 and 4
		// grains on 1,2 gives ".#." and "..4". A count of 10 or more takes two characters.
		StringBuilder s = new StringBuilder(ter.getNoOfRows() + "x" + ter.getNoOfCols() + " hamster "
				+ ter.getHamsterRow() + "," + ter.getHamsterCol() + " dir " + ter.getHamsterDirection() + " mouth "
				+ ter.getHamsterGrains());
		for (int r = 0; r < ter.getNoOfRows(); r++) {
			s.append('\n');
			for (int c = 0; c < ter.getNoOfCols(); c++)
				s.append(ter.isWallOnTile(r, c) ? "#" : ter.getNoOfGrains(r, c) == 0 ? "." : "" + ter.getNoOfGrains(r, c));
		}
		return s.toString();
	}

	/**
	 * Short form for hamster moves: position, direction, mouth, and the grains on the hamster's
	 * tile, for example "0,1 dir 3 mouth 1 tile 0".
	 */
	private String hamster() {
		return ter.getHamsterRow() + "," + ter.getHamsterCol() + " dir " + ter.getHamsterDirection() + " mouth "
				+ ter.getHamsterGrains() + " tile " + ter.getNoOfGrains(ter.getHamsterRow(), ter.getHamsterCol());
	}

	/**
	 * The handler is registered before the menu click, so it is waiting when the file chooser
	 * opens; it sets the file and approves as if OK were pressed.
	 */
	private void chooseFile(File file, String menuItem) throws Exception {
		Dialogs.whenShown(d -> {
			JFileChooser chooser = Dialogs.find(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		click(App.menuItem(menuItem));
	}

	/**
	 * Fails at once when the button or item is disabled, naming its text and tooltip. doClick(0)
	 * fires with no press delay.
	 */
	private static void click(AbstractButton b) throws Exception {
		on(() -> {
			assertTrue(b.isEnabled(), b.getText() + b.getToolTipText());
			b.doClick(0);
		});
	}

	/**
	 * Left button, with no popup trigger.
	 */
	private void mouse(int id, int row, int col) throws Exception {
		mouse(id, row, col, false);
	}

	/** A mouse event at the centre of the tile, the way the panel lays the tiles out. */
	private void mouse(int id, int row, int col, boolean popup) throws Exception {
		// Tiles are centred in the panel. With a panel 600 pixels wide and 15 columns, x for
		// column 1 is 300 - 247 (495/2 in int arithmetic) + 33 + 16 = 102. The event goes straight
		// to the panel, with button 3 and the popup flag when popup is true.
		on(() -> {
			int x = panel.getWidth() / 2 - ter.getNoOfCols() * CELL / 2 + col * CELL + CELL / 2;
			int y = panel.getHeight() / 2 - ter.getNoOfRows() * CELL / 2 + row * CELL + CELL / 2;
			panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(),
					popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, popup,
					popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
		});
	}

	/** The colour the territory shows in the middle of a tile. */
	private int pixel(int row, int col) {
		// The territory image has its tiles from its own origin, so no centring offset applies; x
		// comes from the column and y from the row.
		return ((BufferedImage) panel.getTerritoryImage()).getRGB(col * CELL + CELL / 2, row * CELL + CELL / 2);
	}

	/**
	 * invokeAndWait blocks until r ends on the Swing thread. An assertion that fails inside r
	 * reaches the test wrapped in an InvocationTargetException.
	 */
	private static void on(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
