/*
 * Single shared controller that owns at most one Simulation and the run state the UI sees, plus a
 * running flag exposed through getSimulationState. run chooses start or resume from the state.
 * start compiles first if needed, reports success in a dialog, and creates a simulation only once
 * the program is compiled. pause, resume and stop forward to the current simulation, and the
 * simulation clears itself by calling simulationEnded on the event thread.
 */
package controller.simulation;

import controller.program.CompileManager;

import javax.swing.JOptionPane;

import tdd.interfaces.IHamsterProgram;
import tdd.interfaces.ISimulationManager;

import util.Observable;
import util.Resources;

public class SimulationManager extends Observable implements ISimulationManager {

	/**
	 * With the delay 400 - speed * 4 in Simulation, these bounds give 400 ms down to 0 ms per
	 * step.
	 */
	public static final int MIN_SPEED = 0;
	public static final int MAX_SPEED = 100;
	public static final int DEF_SPEED = 50;

	private Simulation simulation;
	private SimulationState state;
	private int speed;

	/**
	 * Kept in step with state: set true in start and false in simulationEnded.
	 */
	private tdd.interfaces.SimulationState simulationState = new tdd.interfaces.SimulationState();

	private SimulationManager() {
		simulation = null;
		state = SimulationState.NOT_RUNNING;
		speed = DEF_SPEED;
	}

	private static SimulationManager simulationManager = null;

	public static SimulationManager getSimulationManager() {
		if (simulationManager == null) {
			simulationManager = new SimulationManager();
		}
		return simulationManager;
	}

	public tdd.interfaces.SimulationState getSimulationState() {
		return simulationState;
	}

	public synchronized void setSpeed(int speed) {
		this.speed = speed;
	}

	public synchronized int getSpeed() {
		return speed;
	}

	public SimulationState getState() {
		return state;
	}

	/**
	 * Any state other than NOT_RUNNING, RUNNING included, resumes the current simulation.
	 */
	public void run() {
		if (state == SimulationState.NOT_RUNNING) {
			start();
		} else {
			resume();
		}
	}

	public void run(IHamsterProgram program) {
		if (state == SimulationState.NOT_RUNNING) {
			start(program);
		} else {
			resume();
		}
	}

	public void start() {

		// A failed compile leaves isCompiled false, so the check below starts nothing.
		if (!CompileManager.getCompileManager().getCompiledState()
				.isCompiled()) {
			boolean compiled = CompileManager.getCompileManager()
					.compileAndReload(true);
			if (compiled) {
				JOptionPane.showMessageDialog(null, Resources
						.getValue("compile.success"), Resources
						.getValue("compile.title"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
			
		if (CompileManager.getCompileManager().getCompiledState().isCompiled()) {
			simulationState.setRunning(true);
			simulation = new Simulation();
			// Set before the thread starts: a short program can end, and simulationEnded set
			// NOT_RUNNING, before startSimulation returns.
			state = SimulationState.RUNNING;
			simulation.startSimulation();

			notifyObservers();
		}
	}

	public void start(IHamsterProgram program) {

		if (!CompileManager.getCompileManager().getCompiledState()
				.isCompiled()) {
			boolean compiled = CompileManager.getCompileManager()
					.compileAndReload(true);
			if (compiled) {
				JOptionPane.showMessageDialog(null, Resources
						.getValue("compile.success"), Resources
						.getValue("compile.title"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
			
		if (CompileManager.getCompileManager().getCompiledState().isCompiled()) {
			simulationState.setRunning(true);
			simulation = new Simulation(program);
			// Set before the thread starts: a short program can end, and simulationEnded set
			// NOT_RUNNING, before startSimulation returns.
			state = SimulationState.RUNNING;
			simulation.startSimulation();

			notifyObservers();
		}
	}

	/**
	 * Requires a current simulation, that is, a state other than NOT_RUNNING.
	 */
	public void resume() {
		simulation.resumeSimulation();

		state = SimulationState.RUNNING;
		notifyObservers();
	}

	public void pause() {
		simulation.pauseSimulation();

		state = SimulationState.PAUSED;
		notifyObservers();
	}

	/**
	 * Unlike pause and resume, this leaves state unchanged; it becomes NOT_RUNNING once the
	 * simulation thread's simulationEnded runs.
	 */
	public void stop() {
		simulation.stopSimulation();
		// Warten bis die Simulation gestoppt ist, ab der
		// naechsten Anweisung laeuft das Hauptprogramm
		// weiter
	}

	/**
	 * Posted by the simulation thread through invokeLater, so it runs on the Swing event thread
	 * after the program has ended.
	 */
	public void simulationEnded() {
		simulation = null;
		state = SimulationState.NOT_RUNNING;

		simulationState.setRunning(false);

		notifyObservers();
	}

	/**
	 * Does nothing when no simulation exists.
	 */
	public void sleep() {
		if (simulation != null) {
			simulation.sleep();
		}
	}

}
