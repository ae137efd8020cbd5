package tdd.interfaces;

/**
 * Zustand eines Territoriums mit dem Zustand des Hamsters
 */
public interface ITerritory {
    IHamster getHamsterState();

    int getNumberOfRows();

    int getNumberOfColumns();

    /**
     * Tile queries take the row first, then the column.
     */
    int getNumberOfGrainsOnTile(int row, int column);

    boolean isWallOnTile(int row, int column);
}
