package controller.program;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import view.ProgramDialog;

/**
 * Der <code>OpenProgramListener</code> zeigt einen {@link ProgramDialog} an und fordert
 * das ProgramManager auf, das ausgewählte Programm zu öffnen.
 *
 */
public class OpenProgramListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		ProgramDialog dialog = new ProgramDialog();
		dialog.setVisible(true);
		// A program is opened only when the dialog reports it was committed; otherwise nothing
		// changes.
		if (dialog.isCommitted()) {
			Program program = dialog.getProgram();
			ProgramManager.getProgramManager().openProgram(program);
		}
		
	}

}
