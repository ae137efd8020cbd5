package view;

import controller.simulation.SimulationManager;
import controller.simulation.SimulationState;

import javax.swing.Icon;
import javax.swing.JButton;

import util.Observer;

/**
 * Button twin of {@link OMenuItem}: enabled only while the simulation is in one of the
 * constructor's states.
 */
public class OButton extends JButton implements Observer {
	private SimulationState[] enabled;

	public OButton(Icon icon, SimulationState... enabled) {
		super(icon);
		this.enabled = enabled;
	}

	@Override
	public void update() {
		SimulationState currentState = SimulationManager.getSimulationManager().getState();

		for (SimulationState e : this.enabled) {
			if (e == currentState) {
				this.setEnabled(true);
				return;
			}
		}

		this.setEnabled(false);
	}
}
