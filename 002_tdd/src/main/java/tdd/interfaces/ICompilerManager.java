package tdd.interfaces;

import java.io.File;

import javax.tools.JavaFileObject;

/**
 * Verwaltet den Compiler.
 */
public interface ICompilerManager {

	/**
	 * Laedt den Hamster neu und setzt ihn.
	 */
	public void loadAndSetNewHamster();

	/**
	 * Kompiliert das Nutzerprogramm.
	 * 
	 * @return Ob das Kompilieren erfolgreich war
	 */
	public boolean compile();

	/**
	 * Erzeugt ein Java-Dateiobjekt fuer den gegebenen Code.
	 * 
	 * @param source
	 * @param className
	 * @param directory
	 * @return Das erzeugte Dateiobjekt
	 */
	public JavaFileObject createJavaFileObject(String source, String className, File directory);

	/**
	 * Kompiliert das gegebene Programm mit dem gegebenen Klassenpfad.
	 * 
	 * @param src
	 * @param classpath
	 * @param fixer
	 * @return Ob das Kompilieren erfolgreich war
	 */
	public boolean compile(JavaFileObject src, File[] classpath, ICompileErrorFixer fixer);

	/**
	 * Loads the class with the given name, resolved against the given classpath entries, and
	 * returns it.
	 */
	public Class<?> loadClass(File[] classpath, String name);
}
