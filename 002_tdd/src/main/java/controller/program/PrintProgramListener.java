/*
 * Forwards each action event to the shared ProgramManager's print method.
 */
package controller.program;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PrintProgramListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		ProgramManager.getProgramManager().print();
	}

}
