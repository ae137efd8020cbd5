package tdd.views;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tdd.controllers.TerritoryStateController;
import tdd.models.TerritoryStates;
import tdd.models.Test;

import util.ImageLoader;

/**
 * Shows the name of one territory state. It can be chosen in a browser or taken from the current
 * territory, which is then saved as a temporary state of the test. Only these two tell the
 * listener; setFilename does not.
 */
public class TerritoryStateChooser extends JPanel {

	private static final long serialVersionUID = 8047001530946381806L;

	/**
	 * Told after the user chose another state.
	 */
	public interface Listener {
		void pathChanged();
	}
	
	private Test test;
	private Listener listener;
	private TerritoryStates territoryStates;
	private TerritoryStateController territoryStateController;
	
	private String filename;
	
	private JTextField filenameField;
	
	public TerritoryStateChooser(Test test, Listener listener, TerritoryStates territoryStates, TerritoryStateController territoryStateController) {
		this.test=test;
		this.listener=listener;
		this.territoryStates=territoryStates;
		this.territoryStateController=territoryStateController;
		
		setLayout(new FlowLayout(FlowLayout.LEFT));
		{
			filenameField=new JTextField(20);
			filenameField.setEditable(false);
			add(filenameField);
		}
		{
			JButton browseButton=new JButton("...");
			browseButton.addActionListener(browseActionListener);
			browseButton.setToolTipText("Territorium auswählen");
			add(browseButton);
		}
		{
			JButton tempButton=new JButton();
			tempButton.setIcon(ImageLoader.getImageIcon("Camera16.png"));
			tempButton.addActionListener(tempActionListener);
			tempButton.setToolTipText("derzeitiges Territorium übernehmen");
			add(tempButton);
		}
	}
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename) {
		this.filename=filename;
		filenameField.setText(filename);
	}
	
	private void choose(String filename) {
		setFilename(filename);
		listener.pathChanged();
	}
	
	/**
	 * Only a committed, non-null choice is taken.
	 */
	private final ActionListener browseActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			TerritoryStatesBrowser statesBrowser=new TerritoryStatesBrowser(territoryStates, territoryStateController);
			statesBrowser.setVisible(true);
			
			if (statesBrowser.getSelectedTerritoryState()!=null && statesBrowser.isCommitted())
				choose(statesBrowser.getSelectedTerritoryState().getName());
		}
	};
	
	/**
	 * The current territory is saved under the test's full name, e.g. "tests main TesteMain 1".
	 */
	private final ActionListener tempActionListener=new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			choose(territoryStateController.saveTempTerritoryState(test.getFullName(" "), territoryStates).getName());
		}
	};
}
