/*
 * Asks with a yes/no/cancel confirm dialog, and has ProgramManager delete the program only on yes.
 */
package controller.program;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DeleteProgramListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		if (JOptionPane.showConfirmDialog(null, "Sind Sie sicher, dass Sie das Program löschen wollen?") == JOptionPane.YES_OPTION) {
			ProgramManager.getProgramManager().deleteProgram();
		}
	}

}
