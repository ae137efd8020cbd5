/*
 * Builds the editor panel for a sequence test and keeps it in step with its
 * TerritorySequenceTestContent. The chooser and the method-call field write each user change
 * straight into the model through their listeners, while the nested EditTerritoryStatesView edits
 * the model's state list itself. update copies the start territory and method call into the
 * widgets once, after the model field is set.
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
import tdd.models.TerritorySequenceTestContent;
import tdd.models.TerritoryStates;

/**
 * Editor for a sequence test: start territory, method call, and the list of states to be reached
 * one after the other. The model's list is edited in place by the nested view.
 */
public class TerritorySequenceTestContentView extends JPanel {
	
	private static final long serialVersionUID = 2431617744370181269L;
	
	private TerritorySequenceTestContent territorySequence;
	
	private JTextField methodCallField;
	
	private TerritoryStateChooser startStateFilePath;
	
	public TerritorySequenceTestContentView(TerritorySequenceTestContent value, TerritoryStates territoryStates, TerritoryStateController territoryStateController, SimulationState simulationState)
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
						// startStateFilePathListener is a field initializer, so it already exists
						// here; instance initializers run before the constructor body.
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
						JLabel sequenceLabel=new JLabel("Territorium-Folge:");
						sequenceLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(sequenceLabel);
					}
					{
						// Gets the model's own TerritoryStates list, so this view never copies or
						// writes back the sequence.
						EditTerritoryStatesView editTerritoryStatesView=new EditTerritoryStatesView(territoryStateController, value.getTest(), value.getTerritoryStates(), simulationState);
						editTerritoryStatesView.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(editTerritoryStatesView);
					}
				}
				
			}
			add(content, BorderLayout.NORTH);
		}
		
		// Must be set before update: setText there fires the document listener, which calls
		// setMethodCall on this field and would fail on null.
		this.territorySequence=value;
		
		update();
	}

	/**
	 * Only the start territory and the method call are copied. The state list reads the model's
	 * TerritoryStates directly.
	 */
	private void update() {
		// setFilename does not call the chooser's listener, so loading writes nothing back for the
		// start territory.
		startStateFilePath.setFilename(territorySequence.getStartTerritory());
		methodCallField.setText(territorySequence.getMethodCall());
	}

	private final TerritoryStateChooser.Listener startStateFilePathListener=new TerritoryStateChooser.Listener() {

		@Override
		public void pathChanged() {
			// Reached only from a browser choice or the camera button, after the chooser has
			// stored the new name.
			territorySequence.setStartTerritory(startStateFilePath.getFilename());
		}
	};
	
	/**
	 * Each event writes the whole current text, so one insert or removal of any length leaves the
	 * model equal to the field.
	 */
	private final DocumentListener methodCallFieldDocumentListener=new DocumentListener() {
		
		@Override
		public void removeUpdate(DocumentEvent e) {
			territorySequence.setMethodCall(methodCallField.getText());
		}
		
		@Override
		public void insertUpdate(DocumentEvent e) {
			territorySequence.setMethodCall(methodCallField.getText());
		}
		
		@Override
		public void changedUpdate(DocumentEvent e) {
			territorySequence.setMethodCall(methodCallField.getText());
		}
	};
	
}
