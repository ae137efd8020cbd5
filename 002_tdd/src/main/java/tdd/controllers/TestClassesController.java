/*
 * Produces the base class the tests extend: compileTestClasses reads the bundled BaseTest source,
 * swaps its superclass for the named program class, and compiles it into the folder held by the
 * shared TestClassesDirectory, which setTestClassesDirectory sets. Success is reported as a
 * boolean.
 */
package tdd.controllers;

import java.io.File;
import java.io.IOException;

import javax.tools.JavaFileObject;

import tdd.interfaces.ICompilerManager;
import tdd.interfaces.IProgramManager;
import tdd.models.TestClassesDirectory;
import tdd.utils.Streams;

/**
 * Schreibt die Basisklasse aller Tests in das Verzeichnis der Testklassen und kompiliert sie.
 */
public class TestClassesController {

    /**
     * Names both the bundled resource file, BaseTest.java, and the class that is generated.
     */
    private static final String BASE_TEST_CLASS_NAME = "BaseTest";

    private TestClassesDirectory testClassesDirectory;
    private IProgramManager programManager;
    private ICompilerManager compilerManager;

    public TestClassesController(TestClassesDirectory testClassesDirectory, IProgramManager programManager, ICompilerManager compilerManager) {
        this.testClassesDirectory = testClassesDirectory;
        this.programManager = programManager;
        this.compilerManager = compilerManager;
    }

    public void setTestClassesDirectory(File directory) {
        testClassesDirectory.setDirectory(directory);
    }

    /**
     * BaseTest is shipped extending HamsterProgram; it is made to extend the given program class
     * and compiled against the program's folder.
     */
    public boolean compileTestClasses(String programClassName) {
        try {
            String source = Streams.fromResources(BASE_TEST_CLASS_NAME + ".java")
                    .replace("extends HamsterProgram", "extends " + programClassName);
            JavaFileObject javaFileObject = compilerManager.createJavaFileObject(source, BASE_TEST_CLASS_NAME,
                    testClassesDirectory.getDirectory());
            // The program folder is the one folder given, so the named program class can resolve.
            return compilerManager.compile(javaFileObject, new File[] { programManager.getProgramDirectory() }, null);
        } catch (IOException e) {
            // An unreadable source yields false, as a failed compile does.
            e.printStackTrace();
            return false;
        }
    }
}
