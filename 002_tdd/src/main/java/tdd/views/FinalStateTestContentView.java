/*
 * Form panel that edits a FinalStateTestContent: a start-state chooser, a method-call text field
 * and an end-state chooser, stacked vertically. The constructor loads the model's current values
 * into the widgets through update(). After that, each widget's listener writes its value straight
 * back into the model.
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
import tdd.models.FinalStateTestContent;
import tdd.models.TerritoryStates;

public class FinalStateTestContentView extends JPanel {

	private static final long serialVersionUID = -5799629550155148733L;

	private FinalStateTestContent finalStateTestContent;

	private TerritoryStateChooser startStateFilePath;
	
	private JTextField methodCallField;

	private TerritoryStateChooser endStateFilePath;

	
	public FinalStateTestContentView(FinalStateTestContent finalStateTestContent, TerritoryStates territoryStates, TerritoryStateController territoryStateController) {
		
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
						// Both choosers get the same test, territoryStates and controller; only
						// their listener differs, and it decides which model field receives the
						// chosen filename.
						startStateFilePath=new TerritoryStateChooser(finalStateTestContent.getTest(), startStateFilePathListener, territoryStates, territoryStateController);
						startStateFilePath.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(startStateFilePath);
					}
				}
				content.add(Box.createVerticalStrut(20));
				{
					{
						JLabel methodCallFieldLabel=new JLabel("Methodenaufruf:");
						content.add(methodCallFieldLabel);
					}
					{
						methodCallField=new JTextField();
						methodCallField.getDocument().addDocumentListener(methodCallFieldDocumentListener);
						methodCallField.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(methodCallField);
					}
				}
				content.add(Box.createVerticalStrut(20));
				{
					{
						JLabel endStateFilePathLabel=new JLabel("End-Territorium angeben:");
						endStateFilePathLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(endStateFilePathLabel);
					}
					{
						endStateFilePath=new TerritoryStateChooser(finalStateTestContent.getTest(), endStateFilePathListener, territoryStates, territoryStateController);
						endStateFilePath.setAlignmentX(Component.LEFT_ALIGNMENT);
						content.add(endStateFilePath);
					}
				}
				
			}
			// Placed at NORTH so the stacked rows keep their preferred heights at the top instead
			// of being stretched over the panel.
			add(content, BorderLayout.NORTH);
		}
		
		// Assigned before update() because setText there fires methodCallFieldDocumentListener,
		// which writes into this model through getFinalStateTestContent().
		this.finalStateTestContent=finalStateTestContent;
	
		update();
	}

	public FinalStateTestContent getFinalStateTestContent() {
		return finalStateTestContent;
	}
	
	/**
	 * setText fires the document listener, so the loaded method call is written back into the
	 * model unchanged.
	 */
	private void update() {
		startStateFilePath.setFilename(getFinalStateTestContent().getStartStateFilename());
		methodCallField.setText(getFinalStateTestContent().getMethodCall());
		endStateFilePath.setFilename(getFinalStateTestContent().getEndStateFilename());
	}

	/**
	 * Copies the chooser's filename into the model whenever the start path changes.
	 */
	private final TerritoryStateChooser.Listener startStateFilePathListener=new TerritoryStateChooser.Listener() {

		@Override
		public void pathChanged() {
			getFinalStateTestContent().setStartStateFilename(startStateFilePath.getFilename());
		}
	};

	/**
	 * Every event stores the field's whole text, not the edited part. For example, replacing "a()"
	 * with "b()" through setText first fires removeUpdate, storing "", then insertUpdate, storing
	 * "b()".
	 */
	private final DocumentListener methodCallFieldDocumentListener=new DocumentListener() {

		@Override
		public void removeUpdate(DocumentEvent e) {
			getFinalStateTestContent().setMethodCall(methodCallField.getText());
		}
	
		@Override
		public void insertUpdate(DocumentEvent e) {
			getFinalStateTestContent().setMethodCall(methodCallField.getText());
		}
	
		@Override
		public void changedUpdate(DocumentEvent e) {
			getFinalStateTestContent().setMethodCall(methodCallField.getText());
		}
	};

	/**
	 * Same as startStateFilePathListener, but for the end state.
	 */
	private final TerritoryStateChooser.Listener endStateFilePathListener=new TerritoryStateChooser.Listener() {

		@Override
		public void pathChanged() {
			getFinalStateTestContent().setEndStateFilename(endStateFilePath.getFilename());
		}
	};
}
