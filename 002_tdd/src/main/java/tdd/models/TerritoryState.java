package tdd.models;

import java.io.Serializable;

import tdd.interfaces.IHamster;
import tdd.interfaces.ITerritory;

/**
 * Modelliert eine Kopie eines Territoriums mit seinem Hamster, die unter einem Namen gespeichert
 * werden kann.
 */
public class TerritoryState implements ITerritory, Serializable {

    private static final long serialVersionUID = 3504735862945237316L;

    /**
     * Null for an unnamed copy, such as the one the test runner keeps to restore the territory.
     */
    private String name;
    /**
     * Temporary states are made for a test, not saved by the user by name.
     */
    private boolean temp;
    private int rows;
    private int columns;
    private int[][] grains;
    private boolean[][] walls;
    private HamsterState hamsterState;

    /**
     * Copies size, walls, grains and the hamster, so later changes of the territory leave this
     * state as it was.
     */
    public TerritoryState(ITerritory territory) {
        this.rows = territory.getNumberOfRows();
        this.columns = territory.getNumberOfColumns();
        this.grains = new int[rows][columns];
        this.walls = new boolean[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                this.grains[row][column] = territory.getNumberOfGrainsOnTile(row, column);
                this.walls[row][column] = territory.isWallOnTile(row, column);
            }
        }
        this.hamsterState = new HamsterState(territory.getHamsterState());
    }

    public TerritoryState(ITerritory territory, String name, boolean temp) {
        this(territory);
        this.name = name;
        this.temp = temp;
    }

    public String getName() {
        return name;
    }

    public boolean isTemp() {
        return temp;
    }

    @Override
    public IHamster getHamsterState() {
        return hamsterState;
    }

    @Override
    public int getNumberOfRows() {
        return rows;
    }

    @Override
    public int getNumberOfColumns() {
        return columns;
    }

    @Override
    public int getNumberOfGrainsOnTile(int row, int column) {
        return grains[row][column];
    }

    @Override
    public boolean isWallOnTile(int row, int column) {
        return walls[row][column];
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * The copied hamster; the questions about its surroundings are answered from the copied
     * territory.
     */
    private class HamsterState implements IHamster, Serializable {

        private static final long serialVersionUID = -2413808735372470143L;

        private int row;
        private int column;
        private int numberOfGrains;
        private boolean north;
        private boolean west;
        private boolean south;
        private boolean east;

        HamsterState(IHamster hamster) {
            this.row = hamster.getRow();
            this.column = hamster.getColumn();
            this.numberOfGrains = hamster.getNumberOfGrains();
            this.north = hamster.isDirectionNorth();
            this.west = hamster.isDirectionWest();
            this.south = hamster.isDirectionSouth();
            this.east = hamster.isDirectionEast();
        }

        @Override
        public int getRow() {
            return row;
        }

        @Override
        public int getColumn() {
            return column;
        }

        @Override
        public int getNumberOfGrains() {
            return numberOfGrains;
        }

        @Override
        public boolean isDirectionNorth() {
            return north;
        }

        @Override
        public boolean isDirectionWest() {
            return west;
        }

        @Override
        public boolean isDirectionSouth() {
            return south;
        }

        @Override
        public boolean isDirectionEast() {
            return east;
        }

        /**
         * Free means inside the territory and without a wall, as the hamster's vornFrei checks it.
         */
        @Override
        public boolean isAheadFree() {
            int aheadRow = north ? row - 1 : south ? row + 1 : row;
            int aheadColumn = west ? column - 1 : east ? column + 1 : column;
            return aheadRow >= 0 && aheadRow < rows && aheadColumn >= 0 && aheadColumn < columns
                    && !walls[aheadRow][aheadColumn];
        }

        @Override
        public boolean isMouthEmpty() {
            return numberOfGrains == 0;
        }

        @Override
        public boolean isGrainThere() {
            return grains[row][column] > 0;
        }
    }
}
