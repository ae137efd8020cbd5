package tdd.interfaces;

import java.io.File;

/**
 * Verwaltet das Nutzerprogramm
 */
public interface IProgramManager {

    /**
     * Liefert das Verzeichnis, wo Nutzerprogramm liegt
     * 
     * @return Das Verzeichnis des Nutzerprogramms
     */
	public File getProgramDirectory();
}
