package controller;

import controller.program.CompileManager;
import controller.program.Program;
import controller.program.ProgramManager;
import controller.program.Workspace;
import controller.program.WorkspaceController;
import controller.simulation.SimulationManager;
import controller.territory.TerritoryManager;

import java.io.File;

import javax.swing.SwingUtilities;

import model.Territorium;

import tdd.TDDFramework;

import view.SimulatorFrame;

/**
 * Startet die Anwendung. Das erste Argument ist das Verzeichnis des Arbeitsbereichs (Vorgabe
 * <code>workspace</code>).
 */
public class Main {

	public static void main(String[] args) {
		// The territory is built first: opening a program compiles it and creates a hamster, which
		// needs the territory that the TerritoryManager sets up.
		Territorium territorium = TerritoryManager.getTerritoryManager().getTerritorium();

		WorkspaceController.getInstance().initialize(new File(args.length > 0 ? args[0] : "workspace"));
		Workspace workspace = WorkspaceController.getInstance().getWorkspace();
		// initialize has already told the user why no workspace could be loaded.
		if (workspace == null)
			System.exit(1);
		if (workspace.getNumberOfPrograms() == 0) {
			WorkspaceController.getInstance().createProgram(ProgramManager.DEFAULT_PROGRAM_NAME, false);
		}
		Program program = workspace.getProgram(0);
		ProgramManager.getProgramManager().openProgram(program);

		// The CompileManager already exists here, so building the framework compiles nothing.
		TDDFramework framework = new TDDFramework(CompileManager.getCompileManager(),
				ProgramManager.getProgramManager(), SimulationManager.getSimulationManager(),
				SimulationManager.getSimulationManager().getSimulationState(), TerritoryManager.getTerritoryManager(),
				CompileManager.getCompileManager().getCompiledState());
		TDDFrameworkContainer.setTDDFramework(framework);
		File directory = program.getDirectory();
		framework.initialize(directory, new File(directory, "tests"), new File(directory, "territories"));

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new SimulatorFrame(territorium, program).setVisible(true);
			}
		});
	}
}
