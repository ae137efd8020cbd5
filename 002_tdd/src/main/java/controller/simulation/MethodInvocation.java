/*
 * Runs one hamster method, picked by reflection, when a UI action fires, but not while a
 * simulation runs and only for the territory's current hamster. The call runs on its own thread
 * with territory notifications switched off, and the caller blocks until it ends. A second thread
 * stops the call if it is still alive after 5 seconds. A failure inside the method plays the death
 * sound; a call stopped that way instead reloads a fresh hamster.
 */
package controller.simulation;

import controller.program.CompileManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import model.HamsterException;
import model.Territorium;

import util.Sound;

public class MethodInvocation implements ActionListener {

	private Method method;
	private Object obj;
	private Territorium territorium;

	public MethodInvocation(Method m, Object o, Territorium ter) {
		method = m;
		obj = o;
		territorium = ter;
	}

	public void actionPerformed(ActionEvent e) {

		// Abbrechen wenn eine Simulation laeuft
		if (SimulationManager.getSimulationManager().getState() == SimulationState.RUNNING) {
			return;
		}

		// Nur den aktiven Hamster zulassen
		if (obj != territorium.getHamster()) {
			return;
		}

		final Thread callThread = new Thread() {
			public void run() {
				try {
					territorium.deactivateNotification();
					method.setAccessible(true);
					method.invoke(obj, null);
				} catch (IllegalArgumentException exc) {
					exc.printStackTrace();
				} catch (IllegalAccessException exc) {
					exc.printStackTrace();
				} catch (InvocationTargetException exc) {
					// Reflection wraps the ThreadDeath from the 5-second stop like any other
					// throwable, so the cause tells a timeout apart from a hamster error.
					if (exc.getCause().getClass() != ThreadDeath.class) {
						Sound.death();
						if (!(exc.getCause() instanceof HamsterException)) {
							exc.getCause().printStackTrace();
						}
					} else {
						CompileManager.getCompileManager().loadAndSetNewHamster();
					}
				} finally {
					// Runs after success, failure or a forced stop alike, so notifications are
					// always switched back on.
					territorium.activateNotification();
				}
			};
		};

		// Bricht den Aufruf nach 5 Sekunden ab
		Thread destroyThread = new Thread() {
			@Override
			public void run() {
				try {
					callThread.join(5000);
				} catch (InterruptedException e) {
					// Ignorieren
				}
				if (callThread.isAlive()) {
					callThread.stop();
				}
			}
		};

		callThread.start();
		destroyThread.start();

		try {
			callThread.join();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

}
