package tdd.interfaces;

import util.Observable;

/**
 * Bei der Ablaufumgebung kann abgefragt werden, ob gerade simuliert wird.
 */
public class SimulationState extends Observable {

    private boolean running = false;

    public boolean isRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        // Only a real change is stored and reported, so repeated equal calls notify no one.
        if (isRunning() != running) {
            this.running = running;
            notifyObservers();
        }
    }
}
