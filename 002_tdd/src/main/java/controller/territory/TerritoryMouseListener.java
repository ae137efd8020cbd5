package controller.territory;

import controller.simulation.SimulationManager;
import controller.simulation.SimulationState;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import model.Territorium;

import util.Observer;

import view.HamsterPopupMenu;
import view.TerritoriumPanel;
import view.Tile;

/**
* Maus-Listener des Territorium-Panels. Gestaltet die Kacheln mit dem gewaehlten
* Werkzeug, solange keine Simulation laeuft, und zeigt das Popup-Menue des Hamsters.
*/

public class TerritoryMouseListener extends MouseAdapter implements Observer
{
	/**
	Darf das Territorium gerade gestaltet werden (keine Simulation laeuft)?
	*/

	private volatile boolean editable = true;

	/**
	Wird der Hamster gerade mit dem Cursor gezogen?
	*/

	private boolean draggingHamster = false;

	/**
	Konstruktor der Klasse.
	*/

	public TerritoryMouseListener()
	{
		super();
	}

	/**
	Uebernimmt den Zustand der Simulation; eine laufende Simulation beendet das Ziehen.
	*/

	@Override
	public void update()
	{
		editable = SimulationManager.getSimulationManager().getState() == SimulationState.NOT_RUNNING;
		draggingHamster = false;
	}

	/**
	Beim Druecken wird die angeklickte Kachel mit dem gewaehlten Werkzeug bearbeitet.

	@param e Klasse, die Maus-Ereignisse beschreibt.
	*/

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (showPopup(e) || !editable)
			return;

		Tile tile = ((TerritoriumPanel) e.getComponent()).getTile(e.getX(), e.getY());
		if (tile == null)
			return;

		Territorium territorium = TerritoryManager.getTerritoryManager().getTerritorium();
		switch (TerritoryManager.getTerritoryManager().getDesignButtonChoice())
		{
			case 0:
				draggingHamster = territorium.isHamsterOnTile(tile.getRow(), tile.getCol());
				break;
			case 1:
				territorium.changeNoOfGrains(tile.getRow(), tile.getCol(), 1);
				break;
			case 2:
				territorium.setWall(tile.getRow(), tile.getCol());
				break;
			case 3:
				territorium.clear(tile.getRow(), tile.getCol());
				break;
		}
	}

	/**
	Beim Ziehen folgt der Hamster dem Cursor bzw. es werden Mauern gesetzt.

	@param e Klasse, die Maus-Ereignisse beschreibt.
	*/

	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (!editable)
			return;

		Tile tile = ((TerritoriumPanel) e.getComponent()).getTile(e.getX(), e.getY());
		if (tile == null)
			return;

		Territorium territorium = TerritoryManager.getTerritoryManager().getTerritorium();
		int choice = TerritoryManager.getTerritoryManager().getDesignButtonChoice();
		// The model refuses a wall tile for the hamster and the hamster's tile for a wall.
		if (choice == 0 && draggingHamster && !territorium.isHamsterOnTile(tile.getRow(), tile.getCol()))
			territorium.setHamsterOnTile(tile.getRow(), tile.getCol());
		else if (choice == 2 && !territorium.isWallOnTile(tile.getRow(), tile.getCol()))
			territorium.setWall(tile.getRow(), tile.getCol());
	}

	/**
	Beim Loslassen endet das Ziehen des Hamsters.

	@param e Klasse, die Maus-Ereignisse beschreibt.
	*/

	@Override
	public void mouseReleased(MouseEvent e)
	{
		draggingHamster = false;
		showPopup(e);
	}

	/**
	Zeigt das Popup-Menue des Hamsters, wenn das Ereignis es ausloest und auf dessen Kachel liegt.

	@param e Klasse, die Maus-Ereignisse beschreibt.
	@return wurde das Ereignis als Popup-Ausloeser behandelt?
	*/

	private boolean showPopup(MouseEvent e)
	{
		// The trigger comes with the press on some platforms and with the release on others.
		if (!e.isPopupTrigger())
			return false;
		if (((TerritoriumPanel) e.getComponent()).getHamster(e.getX(), e.getY()) != null)
			new HamsterPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		return true;
	}
}
