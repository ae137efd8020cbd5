/*
 * Stops the current simulation, blocking until its thread accepts the stop or is killed.
 */
package controller.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StopListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		SimulationManager.getSimulationManager().stop();
	}

}
