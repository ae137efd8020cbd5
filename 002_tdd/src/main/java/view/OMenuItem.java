/*
 * Menu item that enables or disables itself based on the current simulation state whenever it is
 * notified as an observer. It reads the state from the shared SimulationManager instance rather
 * than from the notification, so update() must run after each state change to keep it in step.
 */
package view;

import controller.simulation.SimulationManager;
import controller.simulation.SimulationState;

import javax.swing.JMenuItem;

import util.Observer;

public class OMenuItem extends JMenuItem implements Observer {
	private SimulationState[] enabled;

	/**
	 * States in which the item may be used; the varargs array is stored as given.
	 */
	public OMenuItem(SimulationState... enabled) {
		this.enabled = enabled;
	}

	@Override
	public void update() {
		SimulationState currentState = SimulationManager.getSimulationManager().getState();

		// The first match enables the item and returns. With no match, or with no states listed,
		// the item ends up disabled. For example, built with two states, it is enabled only while
		// the manager reports one of those two.
		for (SimulationState e : this.enabled) {
			if (e == currentState) {
				this.setEnabled(true);
				return;
			}
		}

		this.setEnabled(false);
	}
}
