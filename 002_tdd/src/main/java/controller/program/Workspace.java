package controller.program;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import util.Observable;

/**
 * Die <code>Workspace</code> repräsentiert ein Arbeitsbereich auf der Festplatte.
 * Es besitzt eine Menge von {@link Program}, welche einmalig auf dem
 * Festplatte abgespeichert sind.
 *
 */
public class Workspace extends Observable {

	private File directory;
	private List<Program> programs;

	public Workspace(File directory, Program[] programs) {
		this.programs = new ArrayList<>();
		setDirectory(directory);
		// Programs passed in are added without notifying observers, and duplicates are kept.
		this.programs.addAll(Arrays.asList(programs));
	}

	public File getDirectory() {
		return directory;
	}

	void setDirectory(File directory) {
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

	/**
	 * Gibt zurück, ob das Programm in der Menge von Programm enthalten ist oder
	 * nicht.
	 *
	 * @return <code>true</code>, wenn das Programm in der Menge von Programm
	 *         enthalten ist, <code>false</code> ansonsten
	 */
	public boolean contains(String name) {
		for (Program program : programs) {
			// Names are compared ignoring case, so "Demo" and "demo" count as the same program.
			if (program.getDirectory().getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gibt alle Programme der Menge von Programm zurück.
	 *
	 * @return die Programme als Array
	 */
	public Program[] getPrograms() {
		// Returns a new array, so changing it does not change the workspace.
		return programs.toArray(new Program[programs.size()]);
	}

	/**
	 * Gibt das indizierte Programm aus der Menge von Programm zurück.
	 *
	 * @param index, der Index des zurückzugebenen Programm
	 * @return das Programm an dem Index
	 */
	public Program getProgram(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to getNumberOfPrograms() - 1.
		return programs.get(index);
	}

	/**
	 * Gibt die Anzahl von Programm in der Menge von Programm zurück.
	 *
	 * @return die Anzahl von Programm
	 */
	public int getNumberOfPrograms() {
		return programs.size();
	}

	void addProgram(Program program) {
		// ArrayList.add always returns true, so every add notifies, duplicates included.
		if (programs.add(program)) {
			notifyObservers();
		}
	}

	void removeProgram(Program program) {
		// Observers are notified only when the program was found and removed.
		if (programs.remove(program)) {
			notifyObservers();
		}
	}
}
