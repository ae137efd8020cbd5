package tdd.interfaces;

/**
 * Verwaltet den Zustand des Territoriums
 */
public interface IStateManager {

	/**
	 * The territory state carries the hamster state too, via ITerritory.getHamsterState.
	 */
	public ITerritory getTerritoryState();
	public void setTerritoryState(ITerritory t);

	public void resetHamsterTerritoryState();

}
