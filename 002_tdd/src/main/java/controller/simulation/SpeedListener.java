/*
 * On each change, copies the source slider's value into the simulation speed; the event source
 * must be a JSlider.
 */
package controller.simulation;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpeedListener implements ChangeListener {

	public void stateChanged(ChangeEvent e) {
		int speed = ((JSlider) e.getSource()).getValue();
		SimulationManager.getSimulationManager().setSpeed(speed);
	}

}
