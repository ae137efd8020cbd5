package tdd.interfaces;

import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 * Versucht, Kompilierfehler in einem Programm zu beheben.
 */
public interface ICompileErrorFixer {

    /**
     * Behebt die gemeldeten Kompilierfehler im gegebenen Programm.
     * 
     * @param diagnostics
     *            Die Fehlermeldungen des Compilers
     * @param src
     *            Das betroffene Programm
     * @return Das angepasste Programm
     */
    JavaFileObject fix(List<Diagnostic<? extends JavaFileObject>> diagnostics, JavaFileObject src);

}
