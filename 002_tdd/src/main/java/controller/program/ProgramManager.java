package controller.program;

import controller.TDDFrameworkContainer;

import java.awt.Window;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tdd.TDDFramework;
import tdd.interfaces.IProgramManager;

import util.Resources;

import view.Editor;

/**
 * Der <code>ProgramManager</code> verwaltet das geöffnete {@link Program} und den {@link Editor},
 * der den Text des Programms zeigt.
 *
 */
public class ProgramManager implements IProgramManager {

	/**
	 * Name des Programms, das in einem leeren Arbeitsbereich angelegt wird.
	 */
	public static final String DEFAULT_PROGRAM_NAME = "Programm1";

	/**
	 * Das kleinste Programm, das kompiliert; ein neues Programm bekommt es als Text.
	 */
	private static final String DEFAULT_HAMSTER_PROGRAM = "import model.Hamster;\n\n"
			+ "public class HamsterProgram extends Hamster {\n\n\tpublic void main() {\n\t}\n}\n";

	private static ProgramManager programManager = null;

	private Program program;
	private Editor editor;

	private ProgramManager() {
	}

	public static ProgramManager getProgramManager() {
		if (programManager == null) {
			programManager = new ProgramManager();
		}
		return programManager;
	}

	public Program getProgram() {
		return program;
	}

	@Override
	public File getProgramDirectory() {
		return program.getDirectory();
	}

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	/**
	 * Liefert den Text der Datei <code>HamsterProgram.java</code> des geöffneten Programms. Fehlt
	 * die Datei, wird sie zuvor mit dem kleinsten Programm angelegt.
	 */
	public String getHamsterProgram() {
		File file = getHamsterProgramFile();
		try {
			if (!file.exists()) {
				Files.write(file.toPath(), DEFAULT_HAMSTER_PROGRAM.getBytes());
			}
			return new String(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
			return "";
		}
	}

	/**
	 * Schreibt den Text des Editors in die Datei <code>HamsterProgram.java</code>. Ohne Editor
	 * oder ohne geöffnetes Programm geschieht nichts.
	 */
	public void saveHamsterProgram() {
		// Before the frame exists there is no editor, and after deleteProgram no program.
		if (editor == null || program == null) {
			return;
		}
		try {
			Files.write(getHamsterProgramFile().toPath(), editor.getText().getBytes());
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Speichert das bisherige Programm, öffnet das gegebene, lädt seinen Text in den Editor,
	 * initialisiert das TDD-Framework mit seinen Verzeichnissen und markiert es als nicht
	 * kompiliert.
	 */
	public void openProgram(Program program) {
		saveHamsterProgram();
		// Set before the CompileManager is first used: its constructor compiles this program.
		this.program = program;
		String text = getHamsterProgram();
		if (editor != null) {
			editor.setText(text);
			// Undo must not bring back the text of the previous program.
			editor.discardAllEdits();
			// The frame's title names the open program, in the form the SimulatorFrame builds it.
			Window window = SwingUtilities.getWindowAncestor(editor);
			if (window instanceof JFrame) {
				((JFrame) window).setTitle(Resources.getValue("frame.title") + " - " + program.getDirectory().getName());
			}
		}
		TDDFramework framework = TDDFrameworkContainer.getTDDFramework();
		if (framework != null) {
			File directory = program.getDirectory();
			framework.initialize(directory, new File(directory, "tests"), new File(directory, "territories"));
		}
		CompileManager.getCompileManager().getCompiledState().setCompiled(false);
	}

	/**
	 * Löscht das geöffnete Programm samt Verzeichnis aus dem Arbeitsbereich und öffnet ein anderes;
	 * ist keines mehr da, wird ein neues angelegt.
	 */
	public void deleteProgram() {
		Workspace workspace = WorkspaceController.getInstance().getWorkspace();
		tdd.utils.Files.delete(program.getDirectory());
		workspace.removeProgram(program);
		// Nothing is left to save into the deleted folder.
		program = null;
		if (workspace.getNumberOfPrograms() == 0) {
			WorkspaceController.getInstance().createProgram(DEFAULT_PROGRAM_NAME, true);
		} else {
			openProgram(workspace.getProgram(0));
		}
	}

	/**
	 * Druckt den Text des Editors.
	 */
	public void print() {
		try {
			editor.print();
		} catch (PrinterException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
		}
	}

	private File getHamsterProgramFile() {
		return new File(program.getDirectory(), "HamsterProgram.java");
	}
}
