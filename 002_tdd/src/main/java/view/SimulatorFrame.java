/*
 * Builds the main window of the hamster simulator: a menu bar, a toolbar, a split panel with the
 * TDD and editor tabs on the left and the territory view on the right, and a read-only message
 * area at the bottom. The constructor calls the init methods in a fixed order, and each one stores
 * its widgets in package-visible fields that later steps read. Most state-dependent menu items and
 * buttons are registered as observers of the shared SimulationManager. The territory panel goes to
 * the TerritoryManager and the editor to the ProgramManager, so the controllers can reach both
 * after construction.
 */
package view;

import controller.QuitListener;
import controller.TDDFrameworkContainer;
import controller.program.CompileProgramListener;
import controller.program.CreateProgramListener;
import controller.program.DeleteProgramListener;
import controller.program.OpenProgramListener;
import controller.program.PrintProgramListener;
import controller.program.Program;
import controller.program.ProgramManager;
import controller.program.SaveProgramListener;
import controller.simulation.PauseListener;
import controller.simulation.RunAllTestsListener;
import controller.simulation.RunListener;
import controller.simulation.SimulationManager;
import controller.simulation.SimulationState;
import controller.simulation.SpeedListener;
import controller.simulation.StopListener;
import controller.territory.ChangeSizeListener;
import controller.territory.ClearButtonListener;
import controller.territory.CornButtonListener;
import controller.territory.CursorButtonListener;
import controller.territory.DeserializeTerritoryListener;
import controller.territory.HamsterGibListener;
import controller.territory.HamsterLinksUmListener;
import controller.territory.HamsterNimmListener;
import controller.territory.HamsterVorListener;
import controller.territory.LoadDOMTerritoryListener;
import controller.territory.LoadSAXTerritoryListener;
import controller.territory.LoadStAXCursorTerritoryListener;
import controller.territory.LoadStAXIteratorTerritoryListener;
import controller.territory.LoadTerritoryListener;
import controller.territory.PrintTerritoryListener;
import controller.territory.SaveTerritoryListener;
import controller.territory.SaveXMLTerritoryListener;
import controller.territory.SerializeTerritoryListener;
import controller.territory.TerritoryManager;
import controller.territory.TerritoryMouseListener;
import controller.territory.WallButtonListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import model.Territorium;

import tdd.views.TDDPanel;

import util.ImageLoader;
import util.Resources;

/**
 * Das <code>SimulatorFrame</code> stellt das Hauptfenster der GUI da.
 */
public class SimulatorFrame extends JFrame {
//-------------------------------------------------------------------------
// Dienste
    /**
     * Initialisiert das Fenster und seine Elemente.
     * Das Erzeugen, Konfigurieren und Anordnen der einzelnen Elemente
     * wird an entsprechende Methoden deligiert.
     */
    public SimulatorFrame(Territorium terr, Program program) {
		// The title is the resource value "frame.title", a dash, and the name of the program's
		// directory. The Program argument is used only here; the editor text comes from the
		// ProgramManager in initMainPanel. A program whose getDirectory() returns null makes this
		// line throw a NullPointerException before any widget exists.
		super(Resources.getValue("frame.title")+" - "+program.getDirectory().getName());
	    // The territory must be stored before initMainPanel runs, because that method passes this
	    // field to the TerritoriumPanel constructor. Storing it later would hand the panel null.
	    territorium = terr;
		// The window's close events and the quit menu item both use a QuitListener. They are two
		// separate instances created at different places.
		this.addWindowListener(new QuitListener());
		this.setLayout(new BorderLayout());
		// The menus must be built before the toolbar. initToolbar passes sizeTerMenuItem and
		// territoriumMenu to a second ChangeSizeListener, and with the calls swapped both would
		// still be null.
		initMenues();
		this.setJMenuBar(menuBar);
		// The toolbar goes to NORTH, the split panel to CENTER and the message area to SOUTH, so
		// only the center area takes up extra space when the window grows.
		initToolbar();
		this.add(toolBar, BorderLayout.NORTH);
		initMainPanel();
		this.add(mainPanel, BorderLayout.CENTER);
		initMessagePanel();
		this.add(messagePanel, BorderLayout.SOUTH);
		// pack sizes the frame from the preferred sizes, mainly the 600x500 editor scroll pane and
		// the 600x600 territory scroll pane set in initMainPanel. The constructor never calls
		// setVisible, so the caller has to show the frame.
		pack();
		// The editor field is assigned in initMainPanel, so this request has to come after that
		// call or it would throw a NullPointerException. The boolean that requestFocusInWindow
		// returns is not checked.
		editor.requestFocusInWindow();
    }
//-------------------------------------------------------------------------
// Private Dienste
    /** Erzeugt die Menueleiste und die einzelnen Menues. */
    void initMenues(){
		// Each init method assigns its menu field before the following add reads it, so each pair
		// must stay in this order. The order of the adds is the left-to-right order of the menus
		// in the bar.
		menuBar = new JMenuBar();
		initProgramMenu();
		menuBar.add(programMenu);
		initEditorMenu();
		menuBar.add(editorMenu);
		initTerritoriumMenu();
		menuBar.add(territoriumMenu);
		initHamsterMenu();
		menuBar.add(hamsterMenu);
		initSimulationMenu();
		menuBar.add(simulationMenu);
    }
    /** Initialisiert das Program-Menu und dessen einzelnen Eintraege. */
    void initProgramMenu(){
		programMenu = new JMenu(Resources.getValue("menu.program.text"));
		// Every mnemonic is the first character of a resource string. An empty value makes
		// charAt(0) throw StringIndexOutOfBoundsException and aborts the whole frame construction.
		programMenu.setMnemonic(Resources.getValue("menu.program.mnemonic").charAt(0));
		openMenuItem = new JMenuItem();
		openMenuItem.setText(Resources.getValue("item.open.text"));
		openMenuItem.setToolTipText(Resources.getValue("item.open.tooltip"));
		openMenuItem.setMnemonic(Resources.getValue("item.open.mnemonic").charAt(0));
		// KeyStroke.getKeyStroke(String) returns null for text it cannot parse, and the item then
		// simply has no accelerator instead of failing.
		openMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.open.accelerator")));
		openMenuItem.addActionListener(new OpenProgramListener());
		programMenu.add(openMenuItem);

		createMenuItem = new JMenuItem();
		createMenuItem.setText(Resources.getValue("item.create.text"));
		createMenuItem.setToolTipText(Resources.getValue("item.create.tooltip"));
		createMenuItem.setMnemonic(Resources.getValue("item.create.mnemonic").charAt(0));
		createMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.create.accelerator")));
		// Only the create entry passes an argument to its listener; the boolean is handed over
		// unchanged.
		createMenuItem.addActionListener(new CreateProgramListener(true));
		programMenu.add(createMenuItem);

		deleteMenuItem = new JMenuItem();
		deleteMenuItem.setText(Resources.getValue("item.delete.text"));
		deleteMenuItem.setToolTipText(Resources.getValue("item.delete.tooltip"));
		deleteMenuItem.setMnemonic(Resources.getValue("item.delete.mnemonic").charAt(0));
		deleteMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.delete.accelerator")));
		deleteMenuItem.addActionListener(new DeleteProgramListener());
		programMenu.add(deleteMenuItem);

		quitMenuItem = new JMenuItem();
		quitMenuItem.setText(Resources.getValue("item.quit.text"));
		quitMenuItem.setToolTipText(Resources.getValue("item.quit.tooltip"));
		quitMenuItem.setMnemonic(Resources.getValue("item.quit.mnemonic").charAt(0));
		quitMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.quit.accelerator")));
		// Quitting through the menu uses a second, separate QuitListener instance, independent of
		// the one attached to the window in the constructor.
		quitMenuItem.addActionListener(new QuitListener());
		programMenu.add(quitMenuItem);
    }
	/** Initialisiert das Editor-Menu und dessen einzelnen Eintraege. */
    void initEditorMenu(){
		editorMenu = new JMenu(Resources.getValue("menu.editor.text"));
		editorMenu.setMnemonic(Resources.getValue("menu.editor.mnemonic").charAt(0));
		// Save and print stay plain JMenuItems that are never registered with the
		// SimulationManager. Only compile is tied to simulation states in this menu.
		saveMenuItem = new JMenuItem();
		saveMenuItem.setText(Resources.getValue("item.save.text"));
		saveMenuItem.setToolTipText(Resources.getValue("item.save.tooltip"));
		saveMenuItem.setMnemonic(Resources.getValue("item.save.mnemonic").charAt(0));
		saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.save.accelerator")));
		saveMenuItem.addActionListener(new SaveProgramListener());
		editorMenu.add(saveMenuItem);
		compileMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		compileMenuItem.setText(Resources.getValue("item.compile.text"));
		compileMenuItem.setToolTipText(Resources.getValue("item.compile.tooltip"));
		compileMenuItem.setMnemonic(Resources.getValue("item.compile.mnemonic").charAt(0));
		compileMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.compile.accelerator")));
		compileMenuItem.addActionListener(new CompileProgramListener());
		// The frame never removes this or any other observer it registers, so the subscriptions
		// last as long as the manager keeps them.
		SimulationManager.getSimulationManager().addObserver(compileMenuItem);
		editorMenu.add(compileMenuItem);
		printProgramMenuItem = new JMenuItem();
		printProgramMenuItem.setText(Resources.getValue("item.printprogram.text"));
		printProgramMenuItem.setToolTipText(Resources.getValue("item.printprogram.tooltip"));
		printProgramMenuItem.setMnemonic(Resources.getValue("item.printprogram.mnemonic").charAt(0));
		printProgramMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.printprogram.accelerator")));
		printProgramMenuItem.addActionListener(new PrintProgramListener());
		editorMenu.add(printProgramMenuItem);
		editorMenu.addSeparator();
    }
	/** Initialisiert das Territory-Menue und dessen einzelnen Eintraege.*/
    void initTerritoriumMenu(){
		territoriumMenu = new JMenu(Resources.getValue("menu.territorium.text"));
		territoriumMenu.setMnemonic(Resources.getValue("menu.territorium.mnemonic").charAt(0));
		// Saving, printing and writing the territory use plain JMenuItems. Only the items that
		// load or resize the territory are OMenuItems bound to NOT_RUNNING.
		saveTerMenuItem = new JMenuItem();
		saveTerMenuItem.setText(Resources.getValue("item.saveter.text"));
		saveTerMenuItem.setToolTipText(Resources.getValue("item.saveter.tooltip"));
		saveTerMenuItem.setMnemonic(Resources.getValue("item.saveter.mnemonic").charAt(0));
		saveTerMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.saveter.accelerator")));
		saveTerMenuItem.addActionListener(new SaveTerritoryListener());
		territoriumMenu.add(saveTerMenuItem);
		// The load entry has no accelerator, unlike the save and print entries around it.
		loadTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		loadTerMenuItem.setText(Resources.getValue("menu.loadter.text"));
		loadTerMenuItem.setToolTipText(Resources.getValue("menu.loadter.tooltip"));
		loadTerMenuItem.setMnemonic(Resources.getValue("menu.loadter.mnemonic").charAt(0));
		loadTerMenuItem.addActionListener(new LoadTerritoryListener());
		SimulationManager.getSimulationManager().addObserver(loadTerMenuItem);
		territoriumMenu.add(loadTerMenuItem);
		printTerMenuItem = new JMenuItem();
		printTerMenuItem.setText(Resources.getValue("item.printter.text"));
		printTerMenuItem.setToolTipText(Resources.getValue("item.printter.tooltip"));
		printTerMenuItem.setMnemonic(Resources.getValue("item.printter.mnemonic").charAt(0));
		printTerMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.printter.accelerator")));
		printTerMenuItem.addActionListener(new PrintTerritoryListener());
		territoriumMenu.add(printTerMenuItem);
		// The size entry is one of the few items passed to its own listener. The toolbar size
		// button at 357 gets a separate ChangeSizeListener with this same item and menu.
		sizeTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		sizeTerMenuItem.setText(Resources.getValue("item.sizeter.text"));
		sizeTerMenuItem.setToolTipText(Resources.getValue("item.sizeter.tooltip"));
		sizeTerMenuItem.setMnemonic(Resources.getValue("item.sizeter.mnemonic").charAt(0));
		sizeTerMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.sizeter.accelerator")));
		// The listener receives the item and the menu itself. This is why sizeTerMenuItem and
		// territoriumMenu must already exist when initToolbar builds the toolbar copy.
		sizeTerMenuItem.addActionListener(new ChangeSizeListener(sizeTerMenuItem, territoriumMenu));
		SimulationManager.getSimulationManager().addObserver(sizeTerMenuItem);
		territoriumMenu.add(sizeTerMenuItem);
		// The separator parts the plain save, load, print and size entries from the file-format
		// entries that follow.
		territoriumMenu.addSeparator();
		// The file entries have no accelerators, like the load entry. Writing to a file is always
		// possible; reading one changes the territory, so only while no simulation runs.
		serializeTerMenuItem = new JMenuItem();
		serializeTerMenuItem.setText(Resources.getValue("item.serializeter.text"));
		serializeTerMenuItem.setToolTipText(Resources.getValue("item.serializeter.tooltip"));
		serializeTerMenuItem.setMnemonic(Resources.getValue("item.serializeter.mnemonic").charAt(0));
		serializeTerMenuItem.addActionListener(new SerializeTerritoryListener());
		territoriumMenu.add(serializeTerMenuItem);
		// Reading a serialized file gets the same NOT_RUNNING state and observer registration as
		// the other entries that replace the territory.
		deserializeTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		deserializeTerMenuItem.setText(Resources.getValue("item.deserializeter.text"));
		deserializeTerMenuItem.setToolTipText(Resources.getValue("item.deserializeter.tooltip"));
		deserializeTerMenuItem.setMnemonic(Resources.getValue("item.deserializeter.mnemonic").charAt(0));
		deserializeTerMenuItem.addActionListener(new DeserializeTerritoryListener());
		SimulationManager.getSimulationManager().addObserver(deserializeTerMenuItem);
		territoriumMenu.add(deserializeTerMenuItem);
		saveXMLTerMenuItem = new JMenuItem();
		saveXMLTerMenuItem.setText(Resources.getValue("item.savexmlter.text"));
		saveXMLTerMenuItem.setToolTipText(Resources.getValue("item.savexmlter.tooltip"));
		saveXMLTerMenuItem.setMnemonic(Resources.getValue("item.savexmlter.mnemonic").charAt(0));
		saveXMLTerMenuItem.addActionListener(new SaveXMLTerritoryListener());
		territoriumMenu.add(saveXMLTerMenuItem);
		// DOM, SAX, StAX cursor and StAX iterator loading are four separate items, each with its
		// own listener class. All four are set up the same way: OMenuItem, NOT_RUNNING, registered
		// as observer. The single saveXML entry above them is the writing counterpart.
		loadDOMTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		loadDOMTerMenuItem.setText(Resources.getValue("item.loaddomter.text"));
		loadDOMTerMenuItem.setToolTipText(Resources.getValue("item.loaddomter.tooltip"));
		loadDOMTerMenuItem.setMnemonic(Resources.getValue("item.loaddomter.mnemonic").charAt(0));
		loadDOMTerMenuItem.addActionListener(new LoadDOMTerritoryListener());
		SimulationManager.getSimulationManager().addObserver(loadDOMTerMenuItem);
		territoriumMenu.add(loadDOMTerMenuItem);
		loadSAXTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		loadSAXTerMenuItem.setText(Resources.getValue("item.loadsaxter.text"));
		loadSAXTerMenuItem.setToolTipText(Resources.getValue("item.loadsaxter.tooltip"));
		loadSAXTerMenuItem.setMnemonic(Resources.getValue("item.loadsaxter.mnemonic").charAt(0));
		loadSAXTerMenuItem.addActionListener(new LoadSAXTerritoryListener());
		SimulationManager.getSimulationManager().addObserver(loadSAXTerMenuItem);
		territoriumMenu.add(loadSAXTerMenuItem);
		loadStAXCursorTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		loadStAXCursorTerMenuItem.setText(Resources.getValue("item.loadstaxcursorter.text"));
		loadStAXCursorTerMenuItem.setToolTipText(Resources.getValue("item.loadstaxcursorter.tooltip"));
		loadStAXCursorTerMenuItem.setMnemonic(Resources.getValue("item.loadstaxcursorter.mnemonic").charAt(0));
		loadStAXCursorTerMenuItem.addActionListener(new LoadStAXCursorTerritoryListener());
		SimulationManager.getSimulationManager().addObserver(loadStAXCursorTerMenuItem);
		territoriumMenu.add(loadStAXCursorTerMenuItem);
		loadStAXIteratorTerMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		loadStAXIteratorTerMenuItem.setText(Resources.getValue("item.loadstaxiteratorter.text"));
		loadStAXIteratorTerMenuItem.setToolTipText(Resources.getValue("item.loadstaxiteratorter.tooltip"));
		loadStAXIteratorTerMenuItem.setMnemonic(Resources.getValue("item.loadstaxiteratorter.mnemonic").charAt(0));
		loadStAXIteratorTerMenuItem.addActionListener(new LoadStAXIteratorTerritoryListener());
		SimulationManager.getSimulationManager().addObserver(loadStAXIteratorTerMenuItem);
		territoriumMenu.add(loadStAXIteratorTerMenuItem);
	}
    /** Initialisiert das Hamster-Menu und dessen einzelnen Eintraege.*/
    void initHamsterMenu(){
		hamsterMenu = new JMenu(Resources.getValue("menu.hamster.text"));
		hamsterMenu.setMnemonic(Resources.getValue("menu.hamster.mnemonic").charAt(0));
		// Each hamster command entry is bound to NOT_RUNNING, observed, and explicitly enabled
		// when created. The toolbar at 432 builds matching buttons with new instances of the same
		// four listener classes.
		forwardMenuItem =  new OMenuItem(SimulationState.NOT_RUNNING);
		forwardMenuItem.setText(Resources.getValue("item.forward.text"));
		forwardMenuItem.setToolTipText(Resources.getValue("item.forward.tooltip"));
		forwardMenuItem.setMnemonic(Resources.getValue("item.forward.mnemonic").charAt(0));
		forwardMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.forward.accelerator")));
		forwardMenuItem.setEnabled(true);
		forwardMenuItem.addActionListener(new HamsterVorListener());
		SimulationManager.getSimulationManager().addObserver(forwardMenuItem);
		hamsterMenu.add(forwardMenuItem);
		turnLeftMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		turnLeftMenuItem.setText(Resources.getValue("item.turnLeft.text"));
		turnLeftMenuItem.setToolTipText(Resources.getValue("item.turnLeft.tooltip"));
		turnLeftMenuItem.setMnemonic(Resources.getValue("item.turnLeft.mnemonic").charAt(0));
		turnLeftMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.turnLeft.accelerator")));
		turnLeftMenuItem.setEnabled(true);
		turnLeftMenuItem.addActionListener(new HamsterLinksUmListener());
		SimulationManager.getSimulationManager().addObserver(turnLeftMenuItem);
		hamsterMenu.add(turnLeftMenuItem);
		takeMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		takeMenuItem.setText(Resources.getValue("item.take.text"));
		takeMenuItem.setToolTipText(Resources.getValue("item.take.tooltip"));
		takeMenuItem.setMnemonic(Resources.getValue("item.take.mnemonic").charAt(0));
		takeMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.take.accelerator")));
		takeMenuItem.setEnabled(true);
		takeMenuItem.addActionListener(new HamsterNimmListener());
		SimulationManager.getSimulationManager().addObserver(takeMenuItem);
		hamsterMenu.add(takeMenuItem);
		giveMenuItem = new OMenuItem(SimulationState.NOT_RUNNING);
		giveMenuItem.setText(Resources.getValue("item.give.text"));
		giveMenuItem.setToolTipText(Resources.getValue("item.give.tooltip"));
		giveMenuItem.setMnemonic(Resources.getValue("item.give.mnemonic").charAt(0));
		giveMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.give.accelerator")));
		giveMenuItem.setEnabled(true);
		giveMenuItem.addActionListener(new HamsterGibListener());
		SimulationManager.getSimulationManager().addObserver(giveMenuItem);
		hamsterMenu.add(giveMenuItem);
    }
    /** Initialisiert das Simulation-Menu und dessen einzelnen Eintraege.*/
    void initSimulationMenu(){
		simulationMenu = new JMenu(Resources.getValue("menu.simulation.text"));
		simulationMenu.setMnemonic(Resources.getValue("menu.simulation.mnemonic").charAt(0));
		// Run is bound to two states, NOT_RUNNING and PAUSED, and starts enabled. The same item
		// serves for starting and for continuing.
		runMenuItem = new OMenuItem(SimulationState.NOT_RUNNING, SimulationState.PAUSED);
		runMenuItem.setText(Resources.getValue("item.run.text"));
		runMenuItem.setToolTipText(Resources.getValue("item.run.tooltip"));
		runMenuItem.setMnemonic(Resources.getValue("item.run.mnemonic").charAt(0));
		runMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.run.accelerator")));
		runMenuItem.setEnabled(true);
		runMenuItem.addActionListener(new RunListener());
		SimulationManager.getSimulationManager().addObserver(runMenuItem);
		simulationMenu.add(runMenuItem);
		// Pause is bound only to RUNNING and is explicitly disabled at creation, at 322.
		pauseMenuItem = new OMenuItem(SimulationState.RUNNING);
		pauseMenuItem.setText(Resources.getValue("item.pause.text"));
		pauseMenuItem.setToolTipText(Resources.getValue("item.pause.tooltip"));
		pauseMenuItem.setMnemonic(Resources.getValue("item.pause.mnemonic").charAt(0));
		pauseMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.pause.accelerator")));
		pauseMenuItem.setEnabled(false);
		pauseMenuItem.addActionListener(new PauseListener());
		SimulationManager.getSimulationManager().addObserver(pauseMenuItem);
		simulationMenu.add(pauseMenuItem);
		// Stop is bound to RUNNING and PAUSED and also starts disabled, at 331. Its toolbar twin
		// at 410 lists the same two states in the opposite order.
		stopMenuItem = new OMenuItem(SimulationState.RUNNING, SimulationState.PAUSED);
		stopMenuItem.setText(Resources.getValue("item.stop.text"));
		stopMenuItem.setToolTipText(Resources.getValue("item.stop.tooltip"));
		stopMenuItem.setMnemonic(Resources.getValue("item.stop.mnemonic").charAt(0));
		stopMenuItem.setAccelerator(KeyStroke.getKeyStroke(Resources.getValue("item.stop.accelerator")));
		stopMenuItem.setEnabled(false);
		stopMenuItem.addActionListener(new StopListener());
		SimulationManager.getSimulationManager().addObserver(stopMenuItem);
		simulationMenu.add(stopMenuItem);
  }
	/** Erzeugt die Toolbar und die einzelnen Buttons. */
    void initToolbar(){
 		// Widgets are added to the toolbar from left to right in the order of the add calls below.
 		// The background color is copied later to the speed slider so the slider matches the
 		// toolbar.
 		toolBar = new JToolBar();
		toolBar.setBackground(new Color(255,215,180));
		//Programmbuttons
		saveButton = new JButton(ImageLoader.getImageIcon("Save24.gif"));
		saveButton.setToolTipText(Resources.getValue("toolbar.save.tooltip"));
		saveButton.setMargin(new Insets(0,0,0,0));
		saveButton.addActionListener(new SaveProgramListener());
		toolBar.add(saveButton);
		// Toolbar OButtons take an icon and then the states, and are subscribed to the
		// SimulationManager just like the menu items.
		compileButton = new OButton(ImageLoader.getImageIcon("Compile24.gif"), SimulationState.NOT_RUNNING);
		compileButton.setToolTipText(Resources.getValue("toolbar.compile.tooltip"));
		compileButton.setMargin(new Insets(0,0,0,0));
		compileButton.addActionListener(new CompileProgramListener());
		SimulationManager.getSimulationManager().addObserver(compileButton);
		toolBar.add(compileButton);
		// A fixed 24x24 rigid area separates the button groups. The same spacer is repeated
		// between every later group.
		toolBar.add(Box.createRigidArea(new Dimension(24,24)));
		//Territoriumbuttons
		sizeTerButton = new OButton(ImageLoader.getImageIcon("ChangeSize24.png"), SimulationState.NOT_RUNNING);
		sizeTerButton.setToolTipText(Resources.getValue("toolbar.changesize.tooltip"));
		sizeTerButton.setMargin(new Insets(0,0,0,0));
		sizeTerButton.addActionListener(new ChangeSizeListener(sizeTerMenuItem, territoriumMenu));
		sizeTerButton.setSelected(true);
		SimulationManager.getSimulationManager().addObserver(sizeTerButton);
		toolBar.add(sizeTerButton);
		// Cursor, corn, wall and clear are JToggleButtons. Each is wired to its own listener
		// class, and the cursor button starts selected.
		cursorButton = new JToggleButton(ImageLoader.getImageIcon("Cursor24.png"));
		cursorButton.setToolTipText(Resources.getValue("toolbar.cursor.tooltip"));
		cursorButton.setMargin(new Insets(0,0,0,0));
		cursorButton.addActionListener(new CursorButtonListener());
		cursorButton.setSelected(true);
		toolBar.add(cursorButton);
		cornButton = new JToggleButton(ImageLoader.getImageIcon("Corn24.gif"));
		cornButton.setToolTipText(Resources.getValue("toolbar.corn.tooltip"));
		cornButton.setMargin(new Insets(0,0,0,0));
		cornButton.addActionListener(new CornButtonListener());
		toolBar.add(cornButton);
		wallButton = new JToggleButton(ImageLoader.getImageIcon("Wall24.gif"));
		wallButton.setToolTipText(Resources.getValue("toolbar.wall.tooltip"));
		wallButton.setMargin(new Insets(0,0,0,0));
		wallButton.addActionListener(new WallButtonListener());
		toolBar.add(wallButton);
		clearButton = new JToggleButton(ImageLoader.getImageIcon("Clear24.gif"));
		clearButton.setToolTipText(Resources.getValue("toolbar.clear.tooltip"));
		clearButton.setMargin(new Insets(0,0,0,0));
		clearButton.addActionListener(new ClearButtonListener());
		toolBar.add(clearButton);
		// The ButtonGroup lets at most one of the four toggles be selected. Clicking corn, for
		// example, deselects cursor. The group is only a local variable, but the buttons' models
		// keep a reference to it.
		ButtonGroup buttons = new ButtonGroup();
		buttons.add(cursorButton);
		buttons.add(cornButton);
		buttons.add(wallButton);
		buttons.add(clearButton);
		toolBar.add(Box.createRigidArea(new Dimension(24,24)));
		//Simulationbuttons
		runAllTestsButton = new OButton(ImageLoader.getImageIcon("TDDRun24.gif"), SimulationState.NOT_RUNNING);
		runAllTestsButton.setEnabled(true);
		runAllTestsButton.addActionListener(new RunAllTestsListener(this));
		SimulationManager.getSimulationManager().addObserver(runAllTestsButton);
		runAllTestsButton.setToolTipText(Resources.getValue("toolbar.runAllTestsButton.tooltip"));
		runAllTestsButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(runAllTestsButton);
		// The run button repeats runMenuItem's states, NOT_RUNNING and PAUSED, and triggers a
		// separate RunListener instance.
		runButton = new OButton(ImageLoader.getImageIcon("Run24.gif"), SimulationState.NOT_RUNNING, SimulationState.PAUSED);
		runButton.setEnabled(true);
		runButton.addActionListener(new RunListener());
		SimulationManager.getSimulationManager().addObserver(runButton);
		runButton.setToolTipText(Resources.getValue("toolbar.run.tooltip"));
		runButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(runButton);
		// Like the pause menu item, the pause button is bound to RUNNING and starts disabled.
		pauseButton = new OButton(ImageLoader.getImageIcon("Pause24.gif"), SimulationState.RUNNING);
		pauseButton.setEnabled(false);
		pauseButton.addActionListener(new PauseListener());
		SimulationManager.getSimulationManager().addObserver(pauseButton);
		pauseButton.setToolTipText(Resources.getValue("toolbar.pause.tooltip"));
		pauseButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(pauseButton);
		stopButton = new OButton(ImageLoader.getImageIcon("Stop24.gif"), SimulationState.PAUSED, SimulationState.RUNNING);
		stopButton.setEnabled(false);
		stopButton.addActionListener(new StopListener());
		SimulationManager.getSimulationManager().addObserver(stopButton);
		stopButton.setToolTipText(Resources.getValue("toolbar.stop.tooltip"));
		stopButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(stopButton);
		toolBar.add(Box.createRigidArea(new Dimension(24,24)));
		// The speed slider ranges from 0 to 100 and starts at 50. Major ticks fall at 0, 50 and
		// 100, and minor ticks at 25 and 75. Snapping is off, so SpeedListener can see any integer
		// in between. A drag fires a change for every value it passes.
		speedSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
		speedSlider.setToolTipText(Resources.getValue("toolbar.speed.tooltip"));
		speedSlider.setMajorTickSpacing(50);
		speedSlider.setMinorTickSpacing(25);
		speedSlider.setPaintTicks(true);
		speedSlider.setPaintLabels(false);
		speedSlider.setSnapToTicks(false);
		// The width is kept between 100 and 200 pixels, so the toolbar layout cannot stretch the
		// slider across the free space.
		speedSlider.setMaximumSize(new Dimension(200,50));
		speedSlider.setMinimumSize(new Dimension(100,50));
		speedSlider.setBackground(toolBar.getBackground());
		speedSlider.addChangeListener(new SpeedListener());
		toolBar.add(speedSlider);
		toolBar.add(Box.createRigidArea(new Dimension(24,24)));
		// Hamsterbuttons
		forwardButton = new OButton(ImageLoader.getImageIcon("Forward24.png"), SimulationState.NOT_RUNNING);
		forwardButton.setEnabled(true);
		forwardButton.addActionListener(new HamsterVorListener());
		SimulationManager.getSimulationManager().addObserver(forwardButton);
		forwardButton.setToolTipText(Resources.getValue("toolbar.forward.tooltip"));
		forwardButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(forwardButton);
		turnLeftButton = new OButton(ImageLoader.getImageIcon("Turnleft24.png"), SimulationState.NOT_RUNNING);
		turnLeftButton.setEnabled(true);
		turnLeftButton.addActionListener(new HamsterLinksUmListener());
		SimulationManager.getSimulationManager().addObserver(turnLeftButton);
		turnLeftButton.setToolTipText(Resources.getValue("toolbar.turnLeft.tooltip"));
		turnLeftButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(turnLeftButton);
		takeButton = new OButton(ImageLoader.getImageIcon("AddCorn24.png"), SimulationState.NOT_RUNNING);
		takeButton.setEnabled(true);
		takeButton.addActionListener(new HamsterNimmListener());
		SimulationManager.getSimulationManager().addObserver(takeButton);
		takeButton.setToolTipText(Resources.getValue("toolbar.take.tooltip"));
		takeButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(takeButton);
		giveButton = new OButton(ImageLoader.getImageIcon("RemoveCorn24.png"), SimulationState.NOT_RUNNING);
		giveButton.setEnabled(true);
		giveButton.addActionListener(new HamsterGibListener());
		SimulationManager.getSimulationManager().addObserver(giveButton);
		giveButton.setToolTipText(Resources.getValue("toolbar.give.tooltip"));
		giveButton.setMargin(new Insets(0,0,0,0));
		toolBar.add(giveButton);
    }
	/** Initialisiert das Hauptpanel und deren Elemente. */
    void initMainPanel(){
		// The panel receives the territory stored by the constructor and is handed to the
		// TerritoryManager singleton, which is how the territory controllers reach the view.
		territoriumPanel = new TerritoriumPanel(territorium);
		TerritoryManager.getTerritoryManager().setTerritoriumPanel(territoriumPanel);
		// One TerritoryMouseListener handles clicks, drags and simulation state notifications, so
		// any state it keeps between mouse events is shared across all three roles.
		TerritoryMouseListener ml = new TerritoryMouseListener();
		territoriumPanel.addMouseListener(ml);
		territoriumPanel.addMouseMotionListener(ml);
		SimulationManager.getSimulationManager().addObserver(ml);
	    // The editor is filled from the ProgramManager's current hamster program, not from the
	    // Program passed to the constructor. It is then registered with the manager for later
	    // saves and compiles.
	    editor = new Editor(ProgramManager.getProgramManager().getHamsterProgram());
	    ProgramManager.getProgramManager().setEditor(editor);
	    JScrollPane editorScrollPane = new JScrollPane(editor);
	    editorScrollPane.setPreferredSize(new Dimension(600,500));
	    // The tab order matters: TDD is index 0 and Editor is index 1. showTDD relies on that
	    // index, and the TDD tab is the one shown at start.
	    tabPane = new JTabbedPane();
	    // TDDFrameworkContainer.getTDDFramework() is called once here, so the panel works with
	    // whatever framework the container returns at construction time.
	    tabPane.addTab("TDD", new TDDPanel(TDDFrameworkContainer.getTDDFramework()));
	    tabPane.addTab("Editor", editorScrollPane);
	    JScrollPane simulationScrollPane = new JScrollPane(territoriumPanel);
	    simulationScrollPane.setPreferredSize(new Dimension(600,600));
	    // The left side holds the tabs and the right side the scrolled territory. The one-touch
	    // arrows can collapse either side, and continuous layout redraws both while the divider is
	    // dragged.
	    mainPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	    mainPanel.setLeftComponent(tabPane);
	    mainPanel.setRightComponent(simulationScrollPane);
	    mainPanel.setOneTouchExpandable(true);
	    mainPanel.setContinuousLayout(true);
	}
    
    /** Waehlt den TDD-Tab aus. */
    public void showTDD() {
    	// The index 0 is hard-coded. If tabs are added or reordered in initMainPanel, this would
    	// select a different tab.
    	tabPane.setSelectedIndex(0);
    }
    
    /** Konfiguriert das Textpanel unter dem Hauptfenster. */
    void initMessagePanel(){
	// The message area is not wrapped in a scroll pane and line wrap is off. It is neither
	// focusable nor editable, so keyboard focus skips it and only code can change its text,
	// starting with the welcome message.
	messagePanel = new JTextArea();
	messagePanel.setBackground(new Color(220,250,250));
	messagePanel.setFocusable(false);
	messagePanel.setFont(new Font("SansSerif", Font.BOLD, 12));
	messagePanel.setMargin(new Insets(5,5,5,5));
	messagePanel.setEditable(false);
	messagePanel.setLineWrap(false);
	messagePanel.setText(Resources.getValue("msg.welcome"));
    }
//-------------------------------------------------------------------------
// Attribute
	/** Menueleiste */ JMenuBar menuBar;
	/** Programmmenue */ JMenu programMenu;
	/** Editormenue */ JMenu editorMenu;
  /** Territoriumsmenue */ JMenu territoriumMenu;
	/** Hamstersmenue */ JMenu hamsterMenu;
	/** Simulationsmenue */ JMenu simulationMenu;
	/** Menuepunkt zum oeffnnen */ JMenuItem openMenuItem;
	/** Menuepunkt zum erstellen */ JMenuItem createMenuItem;
	/** Menuepunkt zum loeschen */ JMenuItem deleteMenuItem;
	/** Menuepunkt zum beenden */ JMenuItem quitMenuItem;
	/** Menuepunkt zum speichern */ JMenuItem saveMenuItem;
	/** Menuepunkt zum compieliern */ OMenuItem compileMenuItem;
	/** Menuepunkt zum ausdruecken */ JMenuItem printProgramMenuItem;
	/** Menuepunkt zum laden eines Territoriums */ OMenuItem loadTerMenuItem;
	/** Menuepunkt zum speichern der Territorium */ JMenuItem saveTerMenuItem;
	/** Menuepunkt zum ausdruecken der Territorium */ JMenuItem printTerMenuItem;
	/** Menuepunkt zum aendern der Territoriumsgroesse */ OMenuItem sizeTerMenuItem;
	/** Menuepunkt zum serialisieren des Territoriums */ JMenuItem serializeTerMenuItem;
	/** Menuepunkt zum deserialisieren des Territoriums */ OMenuItem deserializeTerMenuItem;
	/** Menuepunkt zum speichern des Territoriums als XML */ JMenuItem saveXMLTerMenuItem;
	/** Menuepunkt zum laden des Territoriums ueber DOM */ OMenuItem loadDOMTerMenuItem;
	/** Menuepunkt zum laden des Territoriums ueber SAX */ OMenuItem loadSAXTerMenuItem;
	/** Menuepunkt zum laden des Territoriums ueber StAX (Cursor) */ OMenuItem loadStAXCursorTerMenuItem;
	/** Menuepunkt zum laden des Territoriums ueber StAX (Iterator) */ OMenuItem loadStAXIteratorTerMenuItem;
	/** Menuepunkt zum vorwaertslaufen */ OMenuItem forwardMenuItem;
	/** Menuepunkt zum nach links drehen */ OMenuItem turnLeftMenuItem;
	/** Menuepunkt zum nehmen eines Korns */ OMenuItem takeMenuItem;
	/** Menuepunkt zum geben eines Korns */ OMenuItem giveMenuItem;
	/** Menuepunkt zum ausfuehren */ OMenuItem runMenuItem;
	/** Menuepunkt zum pausieren */ OMenuItem pauseMenuItem;
	/** Menuepunkt zum stoppen */ OMenuItem stopMenuItem;
  /** Toolbar */ JToolBar toolBar;
	/** Buttonleiste */ JButton saveButton;
	/** Buttonleiste */ OButton compileButton;
  /** Buttonleiste */ OButton sizeTerButton;
  /** Buttonleiste */ JToggleButton cursorButton;  
  /** Buttonleiste */ JToggleButton cornButton;
  /** Buttonleiste */ JToggleButton wallButton;
  /** Buttonleiste */ JToggleButton clearButton;
  	/** Buttonleiste */ OButton runAllTestsButton;
	/** Buttonleiste */ OButton runButton;
	/** Buttonleiste */ OButton pauseButton;
	/** Buttonleiste */ OButton stopButton;
	/** Buttonleiste */ JSlider speedSlider;
	/** Buttonleiste */ OButton forwardButton;
	/** Buttonleiste */ OButton turnLeftButton;
	/** Buttonleiste */ OButton takeButton;
	/** Buttonleiste */ OButton giveButton;
	/** Panel mit Editor und Territorium */ JSplitPane mainPanel;
	/** Texteditor*/ Editor editor;
	/** Panel Territorium */ TerritoriumPanel territoriumPanel;
	/** Textfeld fuer Meldungen */ JTextArea messagePanel;
    /** Territorium */ Territorium territorium;
	/** Pane fuer Tabs */ JTabbedPane tabPane;
}
