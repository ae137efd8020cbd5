package tdd.interfaces;

/**
 * Verwaltet die Simulation.
 */
public interface ISimulationManager {

	/**
	 * Lasse das Nutzerprogramm laufen
	 * 
	 * @param prog das auszufuehrende Programm
	 */
	public void run(IHamsterProgram prog);

	/**
	 * Laesst die Simulation schlafen.
	 */
	public void sleep();
}
