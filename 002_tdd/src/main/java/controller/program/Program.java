/*
 * Wraps an existing directory that holds one program. The constructor and setter reject null,
 * missing or non-directory paths with IllegalArgumentException. Observers are notified only when
 * the directory changes by equals, and toString gives the directory's last name, so /ws/Foo gives
 * Foo.
 */
package controller.program;

import java.io.File;
import java.util.Objects;

import util.Observable;

/**
 * Die <code>Program</code> repräsentiert ein auf der Festplatte abgespeichertes Programm.
 * Sein Name ist der Name seines Verzeichnisses.
 *
 */
public class Program extends Observable {

	private File directory;

	public Program(File directory) {
		setDirectory(directory);
	}

	public File getDirectory() {
		return directory;
	}

	public void setDirectory(File directory) {
		if (directory == null) {
			throw new IllegalArgumentException("directory is NULL");
		} else if (!directory.exists()) {
			throw new IllegalArgumentException("directory does not exists");
		} else if (!directory.isDirectory()) {
			throw new IllegalArgumentException("directory is not a directory");
		}
		if (!Objects.equals(getDirectory(), directory)) {
			this.directory = directory;
			notifyObservers();
		}
	}

	@Override
	public String toString() {
		return getDirectory().getName();
	}

}
