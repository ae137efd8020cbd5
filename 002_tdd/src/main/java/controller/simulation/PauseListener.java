/*
 * Button handler that pauses the current simulation through the shared simulation manager.
 */
package controller.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PauseListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		SimulationManager.getSimulationManager().pause();
	}

}
