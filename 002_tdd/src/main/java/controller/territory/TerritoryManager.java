package controller.territory;

import model.Hamster;
import model.Territorium;

import tdd.interfaces.IHamster;
import tdd.interfaces.IStateManager;
import tdd.interfaces.ITerritory;

import view.TerritoriumPanel;

/**
* Verwaltet das eine Territorium der Anwendung, dessen Anzeige und das
* Gestaltungsflag der Territoriumsbuttons.
*/

public class TerritoryManager implements IStateManager
{
	/**
	Die einzige Instanz der Klasse.
	*/

	private static TerritoryManager territoryManager = null;

	/**
	Das verwaltete Territorium.
	*/

	private Territorium territorium;

	/**
	Das Panel, das das Territorium anzeigt.
	*/

	private TerritoriumPanel territoriumPanel;

	/**
	Gestaltungsflag: 0 Cursor, 1 Koerner legen, 2 Mauern setzen, 3 ausraeumen.
	*/

	private int designButtonChoice;

	/**
	Konstruktor der Klasse. Erzeugt das Territorium mit dem Cursor als Werkzeug.
	*/

	private TerritoryManager()
	{
		territorium = new Territorium();
		designButtonChoice = 0;
	}

	/**
	Liefert die einzige Instanz der Klasse.

	@return der TerritoryManager.
	*/

	public static TerritoryManager getTerritoryManager()
	{
		if (territoryManager == null)
		{
			territoryManager = new TerritoryManager();
		}
		return territoryManager;
	}

	public Territorium getTerritorium()
	{
		return territorium;
	}

	public void setTerritoriumPanel(TerritoriumPanel territoriumPanel)
	{
		this.territoriumPanel = territoriumPanel;
	}

	public int getDesignButtonChoice()
	{
		return designButtonChoice;
	}

	public void setDesignButtonChoice(int designButtonChoice)
	{
		this.designButtonChoice = designButtonChoice;
	}

	/**
	Druckt das Territorium ueber dessen Panel.
	*/

	public void print()
	{
		territoriumPanel.print();
	}

	/**
	Das lebende Territorium ist zugleich sein Zustand.
	*/

	@Override
	public ITerritory getTerritoryState()
	{
		return territorium;
	}

	/**
	Macht das Territorium gleich dem uebergebenen: Groesse, Mauern, Koerner und Hamster.

	@param t der zu uebernehmende Zustand.
	*/

	@Override
	public void setTerritoryState(ITerritory t)
	{
		IHamster hamster = t.getHamsterState();

		territorium.setSize(t.getNumberOfRows(), t.getNumberOfColumns());
		// The tiles are emptied first, because setHamsterOnTile refuses a wall tile; afterwards
		// setWall refuses the hamster's tile, which a valid state never has a wall on.
		territorium.clear();
		territorium.setHamsterOnTile(hamster.getRow(), hamster.getColumn());
		for (int row = 0; row < t.getNumberOfRows(); row++)
		{
			for (int col = 0; col < t.getNumberOfColumns(); col++)
			{
				if (t.isWallOnTile(row, col))
					territorium.setWall(row, col);
				else if (t.getNumberOfGrainsOnTile(row, col) > 0)
					territorium.setNoOfGrains(row, col, t.getNumberOfGrainsOnTile(row, col));
			}
		}

		if (hamster.isDirectionNorth())
			territorium.setHamsterDirection(Territorium.NORD);
		else if (hamster.isDirectionWest())
			territorium.setHamsterDirection(Territorium.WEST);
		else if (hamster.isDirectionSouth())
			territorium.setHamsterDirection(Territorium.SUED);
		else
			territorium.setHamsterDirection(Territorium.OST);
		territorium.setHamsterNumberOfGrains(hamster.getNumberOfGrains());
	}

	/**
	Jeder neue Hamster wird wieder in diesem Territorium angesiedelt.
	*/

	@Override
	public void resetHamsterTerritoryState()
	{
		Hamster.changeTerritorium(territorium);
	}
}
