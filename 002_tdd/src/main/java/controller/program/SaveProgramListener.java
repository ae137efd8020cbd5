package controller.program;

import controller.TDDFrameworkContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Der <code>SaveProgramListener</code> fordert das ProgramManager auf, das Programm abzuspeichern
 * und anschließend auch das Test-Skript.
 *
 */
public class SaveProgramListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		ProgramManager.getProgramManager().saveHamsterProgram();
		// Saves the program first, then the test script, in the same order compile uses.
		TDDFrameworkContainer.getTDDFramework().save();
	}

}
