/*
 * Saves the current hamster program, compiles its HamsterProgram.java with the system Java
 * compiler, then has the TDD framework save and compile the test script against the class name
 * HamsterProgram. After a successful program compile, compileAndReload also loads the new class
 * through a fresh URLClassLoader. It is a lazily created singleton, so building it already runs a
 * silent compile-and-load. Compiler output goes to compiler.tmp in the working directory and is
 * read back into an error dialog on failure. The helper methods write source to a file, compile a
 * single file object with an optional error fixer, and load classes, sharing the classLoader field
 * with loadAndSetNewHamster.
 */
package controller.program;

import controller.TDDFrameworkContainer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import tdd.interfaces.CompiledState;
import tdd.interfaces.ICompileErrorFixer;
import tdd.interfaces.ICompilerManager;

import util.Resources;

/**
 * Der <code>CompileManager</code> übernimmt alle Operationen zu dem kompilieren des Programms.
 * Er hält den Kompilierstatus des Programms. Desweiteren kann das Programm neu geladen werden.
 *
 */
public class CompileManager implements ICompilerManager {

	/**
	 * Shared instance, created on the first call to getCompileManager.
	 */
	private static CompileManager compileManager = null;
	
	/**
	 * Verwendeter ClassLoader
	 */
	private ClassLoader classLoader;
	/**
	 * Set to true only after both the program and the test script compile; no shown method sets it
	 * back to false.
	 */
	private CompiledState compiledState = new CompiledState();

	/**
	 * Erzeugt einen CompileManager.
	 */
	private CompileManager() {
		// Creating the singleton already saves, compiles and loads the program; with false, a
		// failed compile shows no dialog and just returns.
		compileAndReload(false);
	}

	public CompiledState getCompiledState() {
		return compiledState;
	}

	public static CompileManager getCompileManager() {
		if (compileManager == null) {
			compileManager = new CompileManager();
		}
		return compileManager;
	}

	/**
	 * Versucht das Programm und anschließend das Test-Skript fehlerfrei zu
	 * kompilieren.
	 *
	 * @return <code>true</code>, wenn das Programm kompiliert wurde,
	 *         <code>false</code> ansonsten
	 */
	@Override
	public boolean compile() {
		try {
			// Saving first makes javac compile the text currently in the editor, not an older
			// file.
			ProgramManager.getProgramManager().saveHamsterProgram();

			JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
			// The third stream of javac.run receives the compiler's error output; compiler.tmp is
			// overwritten on every call.
			FileOutputStream file = new FileOutputStream("compiler.tmp");
			// run returns 0 on success. For a program directory /ws/Foo, it compiles
			// /ws/Foo/HamsterProgram.java, and without -d javac writes the class file next to it,
			// where loadAndSetNewHamster looks.
			boolean success = javac.run(null, null, file,
					ProgramManager.getProgramManager().getProgram().getDirectory().getAbsolutePath()
							+ File.separator + "HamsterProgram" + ".java") == 0;
			// Closing before reading back makes sure all compiler output is in the file.
			file.close();
			if (!success) {
				String msg = "";
				BufferedReader in = null;

				in = new BufferedReader(new FileReader("compiler.tmp"));
				String line = null;
				while ((line = in.readLine()) != null) {
					msg += line + "\n";
				}
				in.close();
				JOptionPane.showMessageDialog(null, msg, Resources.getValue("compile.title"),
						JOptionPane.ERROR_MESSAGE);
				// On a program error, the test script is not compiled and the compiled state is
				// left unchanged.
				return success;
			} else {
				// Kompiliere das Test-Skript
				TDDFrameworkContainer.getTDDFramework().save();
				// Unlike compileAndReload, this path does not load a new hamster instance.
				success = TDDFrameworkContainer.getTDDFramework()
						.compile("HamsterProgram");

				if (success) {
					getCompiledState().setCompiled(true);
				}
			}
			return success;
		} catch (FileNotFoundException exc) {
			JOptionPane.showMessageDialog(null, exc.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, e.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * When showErrorMessage is false, a failed program compile returns false without showing any
	 * dialog.
	 */
	public boolean compileAndReload(boolean showErrorMessage) {
		try {
			ProgramManager.getProgramManager().saveHamsterProgram();

			JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
			FileOutputStream file = new FileOutputStream("compiler.tmp");
			boolean success = javac.run(null, null, file,
					ProgramManager.getProgramManager().getProgram().getDirectory().getAbsolutePath()
							+ File.separator + "HamsterProgram" + ".java") == 0;
			file.close();
			if (!success) {
				// Wenn das Programm nicht kompiliert werden konnte
				if (showErrorMessage) {
					String msg = "", line;
					BufferedReader in = null;

					in = new BufferedReader(new FileReader("compiler.tmp"));
					while ((line = in.readLine()) != null)
						msg += line + "\n";
					in.close();
					JOptionPane.showMessageDialog(null, msg, Resources.getValue("compile.title"),
							JOptionPane.ERROR_MESSAGE);
					return false;
				} else
					return false;
			} else {
				// Lade den neuen Hamster mit dem Kompilierten Programm
				loadAndSetNewHamster();
			}
			// Without a TDD framework, a successful program compile and load counts as success,
			// but the compiled state is not set.
			if (TDDFrameworkContainer.getTDDFramework() == null)
				return true;

			// Kompiliere das Test-Skript
			TDDFrameworkContainer.getTDDFramework().save();
			// The hamster has already been reloaded at this point, so a failing test script still
			// leaves the new instance loaded.
			success = TDDFrameworkContainer.getTDDFramework().compile("HamsterProgram");

			if (!success)
				return false;
			else
				getCompiledState().setCompiled(true);
			return true;
		} catch (FileNotFoundException exc) {
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, exc.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException exc) {
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, exc.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * Lädt das kompilierte aktuelle Programm mit einem neuen ClassLoader und
	 * erzeugt eine Instanz davon.
	 */
	@Override
	public void loadAndSetNewHamster() {
		// Lade das kompilierte Programm
		try {
			File currentDir = ProgramManager.getProgramManager().getProgram().getDirectory();
			File hamsterProgramPath = new File(currentDir.getAbsolutePath() + File.separatorChar);
			URL[] urls = { hamsterProgramPath.toURI().toURL() };
			// A new loader on each call keeps an older loader's cached HamsterProgram class from
			// being reused after a recompile.
			classLoader = new URLClassLoader(urls);

			// The created instance is discarded, so only the effects of the HamsterProgram
			// constructor remain.
			classLoader.loadClass("HamsterProgram").newInstance();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		} catch (InstantiationException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Writes the source to directory/className.java, overwriting any existing file, and returns
	 * the compiler's file object for it; returns null after an error dialog if writing fails.
	 */
	@Override
	public JavaFileObject createJavaFileObject(String source, String className, File directory) {
		FileWriter fw = null;
		try {
			File file = new File(directory.getAbsolutePath() + File.separator + className + ".java");
			fw = new FileWriter(file);
			fw.write(source);
			fw.flush();

			JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
			StandardJavaFileManager fileManager = javac.getStandardFileManager(null, null, null);
			Iterable<? extends JavaFileObject> javaFileObjects = fileManager.getJavaFileObjects(file);
			if (javaFileObjects.iterator().hasNext()) {
				return javaFileObjects.iterator().next();
			} else {
				return null;
			}
		} catch (IOException exc) {
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, exc.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * With classPaths [/a, /b] on Unix, the option becomes -classpath /a:/b: followed by the JVM's
	 * own class path. An empty array adds no options, so javac uses its default class path.
	 */
	@Override
	public boolean compile(JavaFileObject javaFileObject, File[] classPaths, ICompileErrorFixer compileErrorFixer) {
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();

		List<String> options = new ArrayList<>();

		if (classPaths.length > 0) {
			String classPath = null;
			for (File file : classPaths) {
				if (classPath == null) {
					classPath = file.getAbsolutePath();
				} else {
					classPath += File.pathSeparator + file.getAbsolutePath();
				}
			}
			if (classPath == null) {
				classPath = System.getProperty("java.class.path");
			} else {
				classPath += File.pathSeparator + System.getProperty("java.class.path");
			}
			options.addAll(Arrays.asList(new String[] { "-classpath", classPath }));
		}

		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
		// Other compiler output goes to this writer and is not shown; the error dialog is built
		// from the collected diagnostics.
		StringWriter writer = new StringWriter();
		JavaCompiler.CompilationTask task = javac.getTask(writer, null, diagnostics, options, null,
		        Arrays.asList(javaFileObject));

		// On failure, the fixer receives the diagnostics and the original object. A returned
		// replacement is compiled recursively with the same fixer, so the recursion ends only when
		// a compile succeeds or the fixer returns null.
		boolean result = task.call();
		if (result) {
			return true;
		} else {
			boolean fixed = true;
			if (compileErrorFixer != null) {
				JavaFileObject fixedJavaFileObject = compileErrorFixer.fix(diagnostics.getDiagnostics(),
				        javaFileObject);
				if (fixedJavaFileObject != null) {
					if (!compile(fixedJavaFileObject, classPaths, compileErrorFixer)) {
						fixed = false;
					}
				} else {
					fixed = false;
				}
			} else {
				fixed = false;
			}
			if (fixed) {
				return true;
			}
			// The dialog lists this attempt's diagnostics. A failed recursive attempt has already
			// shown its own dialog before this one appears.
			StringBuilder builder = new StringBuilder();
			for (Diagnostic<?> diagnostic : diagnostics.getDiagnostics()) {
				builder.append(diagnostic);
			}
			JOptionPane.showMessageDialog(null, builder.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * Builds a new URLClassLoader over all the given directories, replacing the stored
	 * classLoader, and returns the class without creating an instance. Any exception leads to a
	 * dialog and a null result.
	 */
	@Override
	public Class<?> loadClass(File[] directories, String className) {
		try {
			List<URL> urls = new ArrayList<>();
			for (File directory : directories) {
				urls.add(directory.toURI().toURL());
			}
			classLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]));
			return classLoader.loadClass(className);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), Resources.getValue("compile.title"),
					JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}

}
