package tdd.views;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import tdd.controllers.TerritoryStateController;
import tdd.models.TerritoryState;
import tdd.models.TerritoryStates;

/**
 * Modal dialog to choose one of the saved territory states; temporary states are not offered.
 * setVisible(true) returns once the dialog is closed, then the caller reads the choice.
 */
public class TerritoryStatesBrowser extends JDialog {

	private static final long serialVersionUID = -1490573616366419131L;
	
	private TerritoryStatesListView territoryStatesListView;
	
	private boolean committed=false;
	
	/**
	 * @param territoryStateController
	 *            is taken like in the other TDD views; choosing needs only the list
	 */
	public TerritoryStatesBrowser(TerritoryStates territoryStates, TerritoryStateController territoryStateController) {
		super((Frame) null, "Territorium auswählen", true);
		
		setLayout(new BorderLayout());
		{
			territoryStatesListView=new TerritoryStatesListView(territoryStates);
			territoryStatesListView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			JScrollPane territoryStatesListViewScrollPane=new JScrollPane(territoryStatesListView);
			territoryStatesListViewScrollPane.setPreferredSize(new Dimension(300, 300));
			add(territoryStatesListViewScrollPane, BorderLayout.CENTER);
		}
		{
			JPanel buttonPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
			{
				JButton okButton=new JButton("OK");
				okButton.addActionListener(okActionListener);
				buttonPanel.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton=new JButton("Abbrechen");
				cancelButton.addActionListener(cancelActionListener);
				buttonPanel.add(cancelButton);
			}
			add(buttonPanel, BorderLayout.SOUTH);
		}
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
	}
	
	/**
	 * The state selected when the dialog was closed, null if none.
	 */
	public TerritoryState getSelectedTerritoryState() {
		return territoryStatesListView.getSelectedValue();
	}
	
	/**
	 * True only if the dialog was closed with OK.
	 */
	public boolean isCommitted() {
		return committed;
	}
	
	private void close(boolean committed) {
		this.committed=committed;
		dispose();
	}
	
	private final ActionListener okActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			close(true);
		}
	};
	
	private final ActionListener cancelActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			close(false);
		}
	};
}
