/*
 * Observable holder for the directory where test description files are expected; setDirectory
 * rejects anything that is not an existing directory with IllegalArgumentException before
 * comparing, throws NullPointerException for null, and notifies only on a real change.
 */
package tdd.models;

import java.io.File;
import java.util.Objects;

import util.Observable;

/**
 * Modelliert, wo die ausgewaehlte Testbeschreibungdateien liegen muessen.
 */
public class TestClassesDirectory extends Observable {

    private java.io.File directory;

    public File getDirectory() {
        return this.directory;
    }

    public void setDirectory(java.io.File directory) {
        if (!directory.isDirectory())
            throw new IllegalArgumentException("directory is not a directory");

        if (!Objects.equals(getDirectory(), directory)) {
            this.directory = directory;
            notifyObservers();
        }
    }
}
