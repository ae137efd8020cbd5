/*
 * Lazily created singleton that builds the Workspace. initialize must run before getWorkspace or
 * createProgram: it creates the directory if it is missing and turns each direct subdirectory into
 * a Program.
 */
package controller.program;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class WorkspaceController {

	private Workspace workspace;

	private static WorkspaceController instance;

	private WorkspaceController() {

	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public void initialize(File workspaceDirectory) {
		if (!workspaceDirectory.exists()) {
			if (!workspaceDirectory.mkdirs()) {
				JOptionPane.showInternalMessageDialog(null, "Arbeitsmappe kann nicht geladen werden", null,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
		} else {
			if (!workspaceDirectory.isDirectory()) {
				JOptionPane.showInternalMessageDialog(null, "Arbeitsmappe kann nicht geladen werden", null,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		// Plain files are skipped, and on failure above, any earlier workspace is kept, or null on
		// the first call.
		File[] programDirectories = workspaceDirectory.listFiles();
		List<Program> programs = new ArrayList<>();
		for (File programDirectory : programDirectories) {
			if (programDirectory.isDirectory()) {
				programs.add(new Program(programDirectory));
			}
		}
		// Replaces any previously loaded workspace.
		this.workspace = new Workspace(workspaceDirectory, programs.toArray(new Program[programs.size()]));
	}

	public static WorkspaceController getInstance() {
		if (instance == null) {
			instance = new WorkspaceController();
		}
		return instance;
	}

	public void createProgram(String name, boolean open) {
		File directory = new File(workspace.getDirectory(), name);
		// The result of mkdirs is not checked. If the directory still does not exist, the Program
		// constructor throws IllegalArgumentException.
		directory.mkdirs();
		Program program = new Program(directory);
		workspace.addProgram(program);
		if (open) {
			ProgramManager.getProgramManager().openProgram(program);
		}
	}

}
