/*
 * Panel for editing an ordered TerritoryStates list: a row of buttons above a scrolled list of the
 * states. A selection in the list is copied into a private TerritoryStateContainer, and that
 * container's notifications call updateSelection to enable or disable buttons. With the show
 * toggle on, each newly selected state is applied to the territory. With the record toggle on,
 * each hamster notification saves the current territory as a temporary state. The two toggles
 * switch each other off, and both are cleared and disabled while the SimulationState reports a
 * running simulation.
 */
package tdd.views;

import controller.territory.TerritoryManager;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import tdd.controllers.TerritoryStateController;
import tdd.interfaces.SimulationState;
import tdd.models.TerritoryState;
import tdd.models.TerritoryStateContainer;
import tdd.models.TerritoryStates;
import tdd.models.Test;

import util.ImageLoader;
import util.Observer;

public class EditTerritoryStatesView extends JPanel {
	
	private static final long serialVersionUID = 2900797457752656418L;
	
	/**
	 * Holds the selected state that move, delete and show act on; the list listener writes into it
	 * and its observers react.
	 */
	private TerritoryStateContainer territoryStateContainer=new TerritoryStateContainer();
	
	private Test test;
	
	private TerritoryStates territoryStates;
	private SimulationState simulationState;
	
	private TerritoryStateController territoryStateController;
	
	private JButton deleteButton;
	private JButton moveUp;
	private JButton moveDown;
	
	private JButton addButton;
	private JButton addTempButton;
	private JToggleButton recordButton;
	private JToggleButton showButton;
	
	private TerritoryStatesListView territoryStatesListView;

	public EditTerritoryStatesView(TerritoryStateController territoryStateController, Test test, TerritoryStates territoryStates, SimulationState simulationState)
	{
		this.test=test;
		this.territoryStates=territoryStates;
		this.simulationState=simulationState;
		this.territoryStateController=territoryStateController;
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		{
			JPanel controlPanel=new JPanel(new FlowLayout());
			controlPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			add(controlPanel);
			{
				{
					deleteButton=new JButton("-");
					deleteButton.addActionListener(deleteActionListener);
					deleteButton.setEnabled(false);
					deleteButton.setToolTipText("ausgewähltes Territorium entfernen");
					controlPanel.add(deleteButton);
				}
				{
					moveUp=new JButton();
					moveUp.setIcon(ImageLoader.getImageIcon("Up16.png"));
					moveUp.addActionListener(moveUpActionListener);
					moveUp.setToolTipText("ausgewähltes Territorium nach oben schieben");
					controlPanel.add(moveUp);
				}
				{
					moveDown=new JButton();
					moveDown.setIcon(ImageLoader.getImageIcon("Down16.png"));
					moveDown.addActionListener(moveDownActionListener);
					moveDown.setToolTipText("ausgewähltes Territorium nach unten schieben");
					controlPanel.add(moveDown);
				}
				{
					addButton=new JButton("+");
					addButton.addActionListener(addActionListener);
					addButton.setToolTipText("Territorium auswählen und hinzufügen");
					controlPanel.add(addButton);
				}
				{
					addTempButton=new JButton();
					addTempButton.setIcon(ImageLoader.getImageIcon("Camera16.png"));
					addTempButton.addActionListener(addTempActionListener);
					addTempButton.setToolTipText("derzeitiges Territorium hinzufügen");
					controlPanel.add(addTempButton);
				}
				{
					recordButton=new JToggleButton();
					recordButton.setIcon(ImageLoader.getImageIcon("Record16.gif"));
					recordButton.addActionListener(recordActionListener);
					recordButton.setToolTipText("Territorium aufzeichnen und automatisch hinzufügen");
					controlPanel.add(recordButton);
				}
				{
					showButton=new JToggleButton();
					showButton.setIcon(ImageLoader.getImageIcon("Eye16.png"));
					showButton.addActionListener(showActionListener);
					showButton.setToolTipText("selektiertes Territorium setzen");
					controlPanel.add(showButton);
				}
			}
		}
		{
			territoryStatesListView=new TerritoryStatesListView(territoryStates, true);
			territoryStatesListView.addListSelectionListener(territoryStatesListViewListSelectionListener);
			JScrollPane territoryStatesListViewScrollPane=new JScrollPane(territoryStatesListView);
			territoryStatesListViewScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
			add(territoryStatesListViewScrollPane);
		}
		
		// Registered only after all components exist, because both observers read and change the
		// buttons and the list.
		territoryStateContainer.addObserver(territoryStateContainerObserver);
		this.simulationState.addObserver(simulationStateObserver);
	}
	
	/**
	 * Syncs the buttons with the selection. The show button is usable only while a state is
	 * selected and no simulation runs, and it is switched off when the selection becomes empty.
	 */
	private void updateSelection()
	{
		showButton.setEnabled(territoryStateContainer.getTerritoryState()!=null && !simulationState.isRunning());
		
		// Only the following statement depends on this condition; the index check below runs on
		// every call.
		if (showButton.isSelected() && territoryStateContainer.getTerritoryState()==null)
			showButton.setSelected(false);
			
			// With no selection the index is -1, which passes; getSelectedValue is then null, so
			// the container is cleared and delete is disabled. An index at or beyond the count of
			// territoryStates leaves the container as it is and disables delete.
			if (territoryStatesListView.getSelectedIndex()<territoryStates.getNumberOfTerritoryStates())
			{
				territoryStateContainer.setTerritoryState(territoryStatesListView.getSelectedValue());
				
				deleteButton.setEnabled(territoryStatesListView.getSelectedValue()!=null);
			}
			else
				deleteButton.setEnabled(false);
		}
	
	/**
	 * Moves the selected state up in territoryStates, then selects the same object again, so the
	 * selection follows it to its new index and the list scrolls to it.
	 */
	private final ActionListener moveUpActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			territoryStates.moveUp(territoryStateContainer.getTerritoryState());
			territoryStatesListView.setSelectedValue(territoryStateContainer.getTerritoryState(), true);
		}
	};

	/**
	 * Counterpart of moveUpActionListener for moving down; selecting again keeps the container on
	 * the moved state.
	 */
	private final ActionListener moveDownActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			territoryStates.moveDown(territoryStateContainer.getTerritoryState());
			territoryStatesListView.setSelectedValue(territoryStateContainer.getTerritoryState(), true);
		}
	};

	/**
	 * While a simulation runs, both toggles are disabled and, if set, cleared together with their
	 * subscriptions. setSelected fires no ActionEvent, so the toggles' own listeners do not run
	 * and the observers must be removed here. When the simulation stops, both toggles are enabled
	 * again.
	 */
	private Observer simulationStateObserver=new Observer() {
		
		@Override
		public void update() {
			if (simulationState.isRunning())
			{
				recordButton.setEnabled(false);
				showButton.setEnabled(false);
				
				if (recordButton.isSelected())
				{
					territoryStateContainer.deleteObserver(showTerritoryStateObserver);
					recordButton.setSelected(false);
					TerritoryManager.getTerritoryManager().getTerritorium().getHamster().deleteObserver(hamsterObserver);
				}
				if (showButton.isSelected())
				{
					territoryStateContainer.deleteObserver(showTerritoryStateObserver);
					showButton.setSelected(false);
					TerritoryManager.getTerritoryManager().getTerritorium().getHamster().deleteObserver(hamsterObserver);
				}
			}
			
			else
			{
				recordButton.setEnabled(true);
				showButton.setEnabled(true);
			}
		}
	};

	

	private Observer territoryStateContainerObserver=new Observer() {
		
		@Override
		public void update() {
			updateSelection();
		}
	};
	
	/**
	 * Copies the selected value, or null when nothing is selected, into the container, which then
	 * notifies territoryStateContainerObserver.
	 */
	private final ListSelectionListener territoryStatesListViewListSelectionListener=new ListSelectionListener() {

	
		@Override
		public void valueChanged(ListSelectionEvent e) {
			territoryStateContainer.setTerritoryState(territoryStatesListView.getSelectedValue());
		}

	};
	
	/**
	 * Turning show on drops the hamster subscription and clears the record toggle itself, since
	 * setSelected fires no ActionEvent for recordActionListener. It then subscribes
	 * showTerritoryStateObserver for later selections and applies the current one at once. Turning
	 * it off only removes that subscription.
	 */
	private ActionListener showActionListener=new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (showButton.isSelected())
			{
				TerritoryManager.getTerritoryManager().getTerritorium().getHamster().deleteObserver(hamsterObserver);
				recordButton.setSelected(false);
				
				territoryStateContainer.addObserver(showTerritoryStateObserver);
				if (territoryStateContainer.getTerritoryState()!=null)
					territoryStateController.getStateManager().setTerritoryState(territoryStateContainer.getTerritoryState());
			}
			else
			{
				territoryStateContainer.deleteObserver(showTerritoryStateObserver);
			}
		}
	};
	
	/**
	 * Turning record on ends show mode, then observes the hamster of the territory currently held
	 * by TerritoryManager; turning it off stops observing that hamster.
	 */
	private ActionListener recordActionListener=new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (recordButton.isSelected())
			{
				territoryStateContainer.deleteObserver(showTerritoryStateObserver);
				showButton.setSelected(false);
				
				TerritoryManager.getTerritoryManager().getTerritorium().getHamster().addObserver(hamsterObserver);
			}
			else
			{
				TerritoryManager.getTerritoryManager().getTerritorium().getHamster().deleteObserver(hamsterObserver);
			}
		}
	};
	
	/**
	 * Runs on each hamster notification while recording: saves the current territory as a
	 * temporary state, named by the test's full name joined with spaces, with territoryStates as
	 * the target list, then refreshes the buttons.
	 */
	private Observer hamsterObserver=new Observer() {
		@Override
		public void update() {
			
			territoryStateController.saveTempTerritoryState(test.getFullName(" "), territoryStates);
			
			updateSelection();
		}
	};
	
	/**
	 * Attached only while show is on: applies each newly selected state through the controller.
	 */
	private Observer showTerritoryStateObserver=new Observer() {
		@Override
		public void update() {
			territoryStateController.setCurrentTerritoryState(territoryStateContainer.getTerritoryState());
		}
	};
	
	/**
	 * Camera button: one manual capture, with the same effect as a single hamsterObserver
	 * notification.
	 */
	private ActionListener addTempActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			territoryStateController.saveTempTerritoryState(test.getFullName(" "), territoryStates);
			
			updateSelection();
		}
	};
	
	/**
	 * Reads the browser's result right after setVisible returns. A state is added only if one is
	 * selected and the browser reports it as committed, so a cancelled browser leaves
	 * territoryStates unchanged.
	 */
	private ActionListener addActionListener=new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			TerritoryStatesBrowser statesBrowser=new TerritoryStatesBrowser(territoryStateController.getTerritoryStates(), territoryStateController);
			statesBrowser.setVisible(true);
			
			if (statesBrowser.getSelectedTerritoryState()!=null && statesBrowser.isCommitted())
			{
				territoryStates.add(statesBrowser.getSelectedTerritoryState());
				updateSelection();
			}
				
			

		}
	};
	
	/**
	 * A temporary selected state is also deleted through the controller; a non-temporary one is
	 * only removed from this list.
	 */
	private final ActionListener deleteActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			TerritoryState state=territoryStateContainer.getTerritoryState();
			if (state!=null && state.isTemp())
				territoryStateController.deleteTerritoryState(state);

			territoryStates.remove(state);
			updateSelection();
		}
	};
}
