/*
 * Observable holder for one TerritoryState; setTerritoryState notifies observers only when the new
 * value differs by Objects.equals, so null is allowed and repeated identical sets stay silent.
 */
package tdd.models;

import java.util.Objects;

import util.Observable;

/**
 * Bei der Ablaufumgebung kann das Territorium gespeichert werden.
 */
public class TerritoryStateContainer extends Observable {

    private TerritoryState territoryState;

    public TerritoryState getTerritoryState() {
        return this.territoryState;
    }

    public void setTerritoryState(TerritoryState territoryState) {
        if (!Objects.equals(getTerritoryState(), territoryState)) {
            this.territoryState = territoryState;
            notifyObservers();
        }
    }
}
