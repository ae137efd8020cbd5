/*
 * Observable, serializable list of TerritoryState entries together with the directory they were
 * loaded from. Entries keep insertion order, add replaces an entry of the same name, and moveUp
 * and moveDown shift an entry by one place. The changing methods notify observers, and readers
 * receive a fresh array, so changing that array leaves the list untouched.
 */
package tdd.models;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import util.Observable;

/**
 * Modelliert die Dateien um Territoriumbeschreibungen anzusehen.
 */
public class TerritoryStates extends Observable implements Serializable {

    private static final long serialVersionUID = -6590669756568081446L;
    private java.io.File directory;
    private List<TerritoryState> territoryStates = new ArrayList<TerritoryState>();

    public void set(java.io.File directory, TerritoryState[] territoryStates) {
        if (!Objects.equals(getDirectory(), directory) || !Objects.equals(getTerritoryStates(), territoryStates)) {
            this.directory = directory;
            // Clears and refills the existing list rather than assigning a new one, so the field
            // keeps the same list instance.
            this.territoryStates.clear();
            this.territoryStates.addAll(Arrays.asList(territoryStates));
            notifyObservers();
        }
    }

    public File getDirectory() {
        return this.directory;
    }

    public TerritoryState[] getTerritoryStates() {
        return this.territoryStates.toArray(new TerritoryState[this.territoryStates.size()]);
    }

    public int getNumberOfTerritoryStates() {
        return this.territoryStates.size();
    }

    public TerritoryState getTerritoryState(int index) {
        return this.territoryStates.get(index);
    }

    /**
     * Liefert die Territoriumbeschreibung mit dem Namen.
     * 
     * @return Die Territoriumbeschreibung, null wenn sie nicht vorkommt
     */
    public TerritoryState getTerritoryState(String name) {
        // Linear scan in list order returning the first entry whose name matches; a null name
        // matches only an entry whose name is null.
        for (TerritoryState territoryState : this.territoryStates) {
            if (Objects.equals(territoryState.getName(), name))
                return territoryState;
        }
        return null;
    }

    /**
     * @return Ob diese Territoriumbeschreibung da ist.
     */
    public boolean exists(String name) {
        TerritoryState state = getTerritoryState(name);
        if (state != null)
            return true;
        else
            return false;
    }

    /**
     * Fuegt die Territoriumbeschreibung hinzu. Eine vorhandene mit gleichem Namen wird ersetzt.
     */
    public void add(TerritoryState territoryState) {
        // Looks up by name first so add replaces instead of duplicating; remove already notifies,
        // so a replacement fires two notifications and appends the new entry at the end.
        TerritoryState state = getTerritoryState(territoryState.getName());
        if (state != null)
            remove(state);
        this.territoryStates.add(territoryState);
        notifyObservers();
    }

    /**
     * verschiebt nach oben
     */
    public void moveUp(TerritoryState territoryState) {
        // indexOf relies on TerritoryState.equals; the entry swaps with its predecessor, e.g.
        // moveUp(C) in [A, B, C] removes B at 1 and reinserts it at 2, giving [A, C, B]. The first
        // or an absent entry is left alone.
        int index = this.territoryStates.indexOf(territoryState);
        if (index != -1 && index > 0) {
            int newIndex = index - 1;
            TerritoryState temp = this.territoryStates.get(newIndex);
            this.territoryStates.remove(newIndex);
            this.territoryStates.add(index, temp);
            notifyObservers();
        }
    }

    /**
     * verschiebt nach unten
     */
    public void moveDown(TerritoryState territoryState) {
        // Swaps with the successor, e.g. moveDown(A) in [A, B, C] removes B at 1 and inserts it at
        // 0, giving [B, A, C]; the last or an absent entry is left alone.
        int index = this.territoryStates.indexOf(territoryState);
        if (index != -1 && index < this.territoryStates.size() - 1) {
            int newIndex = index + 1;
            TerritoryState temp = this.territoryStates.get(newIndex);
            this.territoryStates.remove(newIndex);
            this.territoryStates.add(index, temp);
            notifyObservers();
        }
    }

    /**
     * remove, wenn existent
     */
    public void remove(TerritoryState territoryState) {
        // List.remove drops only the first equal entry; observers are notified even when nothing
        // was removed.
        this.territoryStates.remove(territoryState);
        notifyObservers();
    }

}
