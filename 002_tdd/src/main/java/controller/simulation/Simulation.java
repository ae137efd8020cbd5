/*
 * Runs a hamster program on its own thread and, as observer of the hamster, delays, pauses or ends
 * it between steps. The manager creates it, calls startSimulation once, then calls
 * pauseSimulation, resumeSimulation and stopSimulation from other threads. Those set flags under
 * syncObject, which update reads on the simulation thread. Stopping first waits up to one second
 * for update to throw SimulationStoppedException and otherwise kills the thread. When main ends in
 * any way, the observer is removed and the manager is told on the Swing event thread.
 */
package controller.simulation;

import controller.program.CompileManager;
import controller.territory.TerritoryManager;

import javax.swing.SwingUtilities;

import model.Hamster;
import model.KachelLeerException;
import model.MauerDaException;
import model.MaulLeerException;
import model.Territorium;

import tdd.interfaces.IHamsterProgram;

import util.Observer;
import util.Sound;

public class Simulation extends Thread implements Observer {

	private IHamsterProgram program;
	private Territorium territorium;
	private Hamster hamster;
	private boolean pause;
	private boolean stop;
	private boolean stopAccepted;
	private Object syncObject;

	/**
	 * Reloads a fresh hamster first, then uses the territory's hamster as the program, so this
	 * simulation runs the hamster's own main.
	 */
	public Simulation() {
		CompileManager.getCompileManager().loadAndSetNewHamster();
		this.territorium = TerritoryManager.getTerritoryManager()
				.getTerritorium();
		Hamster.changeTerritorium(territorium);
		this.hamster = territorium.getHamster();
		program = hamster;
		pause = false;
		stop = false;
		stopAccepted = false;
		syncObject = new Object();
	}

	/**
	 * Runs the given program instead, and unlike the other constructor does not reload the
	 * hamster.
	 */
	public Simulation(IHamsterProgram program) {
		this.program = program;
		this.territorium = TerritoryManager.getTerritoryManager()
				.getTerritorium();
		Hamster.changeTerritorium(territorium);
		this.hamster = territorium.getHamster();
		pause = false;
		stop = false;
		stopAccepted = false;
		syncObject = new Object();
	}

	public void run() {
		boolean forceReinit = false;

		try {

			try {
				program.main();
			} catch (ThreadDeath exc) {
				// ThreadDeath comes from the forced stop in stopSimulation; the finally block then
				// reloads the hamster.
				forceReinit = true;
			} catch (SimulationStoppedException e) {
			} catch (KachelLeerException exc) {
				// The three hamster exceptions only play the death sound and keep the hamster,
				// with no reload.
				Sound.death();
			} catch (MauerDaException exc) {
				Sound.death();
			} catch (MaulLeerException exc) {
				Sound.death();
			} catch (Throwable exc) {
				exc.printStackTrace();
				forceReinit = true;
			}
		} finally {
			hamster.deleteObserver(this);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					SimulationManager.getSimulationManager().simulationEnded();
				}
			});
			if (forceReinit) {
				CompileManager.getCompileManager().loadAndSetNewHamster();
			}
		}
	}

	public void update() {
		// Only the simulation's own thread is delayed and paused; a command run from the popup
		// menu while the simulation is paused goes through.
		if (Thread.currentThread() != this)
			return;
		try {
			// The delay falls linearly with speed: speed 0 waits 400 ms, the default 50 waits 200
			// ms, and 100 waits 0 ms.
			Thread
					.sleep(400 - SimulationManager.getSimulationManager()
							.getSpeed() * 4);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		synchronized (syncObject) {
			// A loop rather than a single wait, so an interrupt or early wakeup leaves the thread
			// paused until resumeSimulation clears the flag.
			while (pause) {
				try {
					syncObject.wait();
				} catch (InterruptedException e) {
					// Pause unterbrochen
				}
			}

			if (stop) {
				// Tells the waiting stopSimulation that the thread reacted, so it is not killed;
				// the exception then unwinds out of main into run.
				stopAccepted = true;
				syncObject.notify();
				throw new SimulationStoppedException();
			}
		}
	}

	public void startSimulation() {
		pause = false;
		stop = false;
		stopAccepted = false;
		// The observer is registered before the thread starts, so the very first hamster step is
		// already delayed and checked.
		hamster.addObserver(this);
		this.start();
	}

	public void pauseSimulation() {
		synchronized (syncObject) {
			pause = true;
		}
	}

	public void resumeSimulation() {
		synchronized (syncObject) {
			hamster.addObserver(this);
			pause = false;
			syncObject.notify();
		}
	}

	public boolean isPaused() {
		synchronized (syncObject) {
			return pause;
		}
	}

	@SuppressWarnings("deprecation")
	public void stopSimulation() {
		synchronized (syncObject) {
			pause = false;
			stop = true;

			syncObject.notify();
			try {
				// Waiting releases syncObject, letting update take it, see the stop flag and set
				// stopAccepted; one second is the grace period.
				syncObject.wait(1000);
			} catch (InterruptedException e) {
				// Ignorieren
			}
			if (!stopAccepted) {
				// Simulation hat nicht reagiert: Thread hart beenden
				synchronized (territorium) {
					System.out.println("stop called");
					stop();
				}
				try {
					// After a forced stop, waits until run's finally block has removed the
					// observer and queued simulationEnded.
					join();
				} catch (InterruptedException e) {
					// Ignorieren
				}
			}
		}
	}

	public boolean isStopped() {

		synchronized (syncObject) {
			return stop;
		}
	}
	
	/**
	 * Same speed-based delay as update, but with no pause or stop check; SimulationManager.sleep
	 * calls it.
	 */
	public void sleep() {
		try {
			Thread
			.sleep(400 - SimulationManager.getSimulationManager()
					.getSpeed() * 4);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	

}
