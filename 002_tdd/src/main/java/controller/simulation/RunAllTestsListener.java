/*
 * On each action, first shows the test view of the given frame, then starts the shared test
 * framework.
 */
package controller.simulation;

import controller.TDDFrameworkContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import view.SimulatorFrame;

public class RunAllTestsListener implements ActionListener {

	private SimulatorFrame frame;

	public RunAllTestsListener(SimulatorFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.showTDD();
		TDDFrameworkContainer.getTDDFramework().start();
	}
}
