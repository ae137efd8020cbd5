/*
 * Form panel that edits a TerritoryCheckpointTestContent: a start-state chooser, a method-call
 * field, and two EditTerritoryStatesView lists, one over the checkpoint states and one over the
 * blacklist. The chooser and the text field write back to the model through listeners. The two
 * list editors change the model's TerritoryStates objects directly. Both editors share the
 * controller and the SimulationState, but each keeps its own selection and its own record and show
 * toggles.
 */
package tdd.views;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tdd.controllers.TerritoryStateController;
import tdd.interfaces.SimulationState;
import tdd.models.TerritoryCheckpointTestContent;
import tdd.models.TerritoryStates;

public class TerritoryCheckpointTestContentView extends JPanel {
	
	private static final long serialVersionUID = -5799629550155148733L;
	
	private TerritoryCheckpointTestContent territoryCheckpoint;
	
	private JTextField methodCallField;
	
	private TerritoryStateChooser startStateFilePath;
	
	public TerritoryCheckpointTestContentView(TerritoryCheckpointTestContent value, TerritoryStates territoryStates, TerritoryStateController territoryStateController, SimulationState simulationState)
	{
		setLayout(new BorderLayout());
		
		{
			JPanel content=new JPanel();
			{
				content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
				
				{
					{
						JLabel startStateFilePathLabel=new JLabel("Start-Territorium angeben:");
						startStateFilePathLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(startStateFilePathLabel);
					}
					{
						startStateFilePath=new TerritoryStateChooser(value.getTest(), startStateFilePathListener, territoryStates, territoryStateController);
						startStateFilePath.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(startStateFilePath);
					}
				}
				
				content.add(Box.createVerticalStrut(20));
				
				{
					{
						JLabel methodCallFieldLabel=new JLabel("Methodenaufruf:");
						methodCallFieldLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(methodCallFieldLabel);
					}
					{
						methodCallField=new JTextField();
						methodCallField.getDocument().addDocumentListener(methodCallFieldDocumentListener);
						content.add(methodCallField);
					}
				}
				
				content.add(Box.createVerticalStrut(20));
				
				{
					{
						JLabel checkpointsLabel=new JLabel("Checkpoints:");
						checkpointsLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(checkpointsLabel);
					}
					{
						// Edits value.getTerritoryStates() in place, so this panel needs no
						// listener for it.
						EditTerritoryStatesView editTerritoryStatesView=new EditTerritoryStatesView(territoryStateController, value.getTest(), value.getTerritoryStates(), simulationState);
						editTerritoryStatesView.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(editTerritoryStatesView);
					}
				}
				
				content.add(Box.createVerticalStrut(20));
				
				{
					{
						JLabel blacklistLabel=new JLabel("Blacklist:");
						blacklistLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(blacklistLabel);
					}
					{
						// A second, separate editor over the blacklist; its selection and toggles
						// are kept apart from those of the checkpoint editor.
						EditTerritoryStatesView editBlacklistView=new EditTerritoryStatesView(territoryStateController, value.getTest(), value.getBlacklist(), simulationState);
						editBlacklistView.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(editBlacklistView);
					}
				}
			}
			// At NORTH the column keeps its preferred height instead of stretching over the panel.
			add(content, BorderLayout.NORTH);
		}
		
		// Set before update() because setText fires methodCallFieldDocumentListener, which writes
		// into this object.
		this.territoryCheckpoint=value;
		
		update();
	}

	/**
	 * Loads only the start territory and the method call; the two list editors read their lists
	 * from the model themselves.
	 */
	private void update() {
		startStateFilePath.setFilename(territoryCheckpoint.getStartTerritory());
		methodCallField.setText(territoryCheckpoint.getMethodCall());
	}

	/**
	 * Writes the chooser's filename into the model as the start territory whenever the path
	 * changes.
	 */
	private final TerritoryStateChooser.Listener startStateFilePathListener=new TerritoryStateChooser.Listener() {

		@Override
		public void pathChanged() {
			territoryCheckpoint.setStartTerritory(startStateFilePath.getFilename());
		}
	};
	
	/**
	 * Each event stores the whole text, so setText("x") on a non-empty field first stores "" and
	 * then "x".
	 */
	private final DocumentListener methodCallFieldDocumentListener=new DocumentListener() {
		
		@Override
		public void removeUpdate(DocumentEvent e) {
			territoryCheckpoint.setMethodCall(methodCallField.getText());
		}
		
		@Override
		public void insertUpdate(DocumentEvent e) {
			territoryCheckpoint.setMethodCall(methodCallField.getText());
		}
		
		@Override
		public void changedUpdate(DocumentEvent e) {
			territoryCheckpoint.setMethodCall(methodCallField.getText());
		}
	};
	
}
