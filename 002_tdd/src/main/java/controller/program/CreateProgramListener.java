package controller.program;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Der <code>CreateProgramListener</code> fragt nach einem Namen und legt unter diesem ein neues
 * Programm im Arbeitsbereich an.
 *
 */
public class CreateProgramListener implements ActionListener {

	private boolean open;

	/**
	 * @param open ob das neue Programm sofort geöffnet wird
	 */
	public CreateProgramListener(boolean open) {
		this.open = open;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String name = JOptionPane.showInputDialog(null, "Name des neuen Programms:");
		// Cancel, an empty name or a name the workspace already has creates nothing.
		if (name == null || name.trim().isEmpty()
				|| WorkspaceController.getInstance().getWorkspace().contains(name.trim())) {
			return;
		}
		WorkspaceController.getInstance().createProgram(name.trim(), open);
	}

}
