/*
 * States of the shared simulation; single hamster commands are refused only while it is RUNNING.
 */
package controller.simulation;

public enum SimulationState {
	RUNNING, PAUSED, NOT_RUNNING
}
