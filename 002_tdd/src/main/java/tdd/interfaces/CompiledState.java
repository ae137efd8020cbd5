package tdd.interfaces;

import util.Observable;

/**
 * Bei der Ablaufumgebung kann abgefragt werden, ob das Programm kompiliert
 * ist.
 */
public class CompiledState extends Observable {
    private boolean compiled = false;

    public boolean isCompiled() {
        return this.compiled;
    }

    public void setCompiled(boolean compiled) {
        // Only a real change is stored and reported, so setting the same value again notifies no
        // one.
        if (isCompiled() != compiled) {
            this.compiled = compiled;
            notifyObservers();
        }
    }
}
