/*
 * Starts a new simulation, or resumes the current one, through the shared manager.
 */
package controller.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RunListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		SimulationManager.getSimulationManager().run();
	}

}
