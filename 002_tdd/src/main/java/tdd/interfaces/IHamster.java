package tdd.interfaces;

/**
 * Speichert den Hamsterstatus ab, um eine Aenderung festzustellen.
 */
public interface IHamster {

    /**
     * Row and column of the hamster's tile, captured so a later state can be compared against it.
     */
    int getRow();

    int getColumn();

    int getNumberOfGrains();

    /**
     * Direction is reported as four separate flags; a turn shows up as a change in any of them.
     */
    boolean isDirectionNorth();

    boolean isDirectionWest();

    boolean isDirectionSouth();

    boolean isDirectionEast();

    /**
     * Ob die Kachel vor dem Hamster ohne Mauer ist.
     */
    boolean isAheadFree();

    /**
     * Ob das Maul leer ist.
     *
     * @return Ob das Maul leer ist
     */
    boolean isMouthEmpty();

    /**
     * Ob auf der Kachel ein Korn liegt.
     *
     * @return Ob auf der Kachel ein Korn liegt.
     */
    boolean isGrainThere();
}
