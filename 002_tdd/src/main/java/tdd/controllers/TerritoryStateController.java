package tdd.controllers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import tdd.errors.TerritoriumNichtGefundenFehler;
import tdd.interfaces.IStateManager;
import tdd.models.TerritoryState;
import tdd.models.TerritoryStateContainer;
import tdd.models.TerritoryStates;
import tdd.models.TerritoryStatesDirectory;

/**
 * Verwaltet die gespeicherten Territoriumszustaende. Jeder Zustand liegt als serialisierte Datei,
 * benannt nach seinem Namen, im Verzeichnis der Zustaende.
 */
public class TerritoryStateController {

    private IStateManager stateManager;
    private TerritoryStateContainer territoryStateContainer;
    private TerritoryStates territoryStates;
    private TerritoryStatesDirectory territoryStatesDirectory;

    public TerritoryStateController(IStateManager stateManager, TerritoryStateContainer territoryStateContainer,
                                    TerritoryStates territoryStates, TerritoryStatesDirectory territoryStatesDirectory) {
        this.stateManager = stateManager;
        this.territoryStateContainer = territoryStateContainer;
        this.territoryStates = territoryStates;
        this.territoryStatesDirectory = territoryStatesDirectory;
    }

    public IStateManager getStateManager() {
        return stateManager;
    }

    /**
     * All saved states, temporary ones included.
     */
    public TerritoryStates getTerritoryStates() {
        return territoryStates;
    }

    /**
     * Creates the directory where missing and loads every state in it; files that are no state
     * are skipped.
     */
    public void setTerritoryStateDirectory(File directory) {
        directory.mkdirs();
        territoryStatesDirectory.setDirectory(directory);

        List<TerritoryState> states = new ArrayList<>();
        for (File file : directory.listFiles()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                states.add((TerritoryState) in.readObject());
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
            }
        }
        territoryStates.set(directory, states.toArray(new TerritoryState[states.size()]));
    }

    public TerritoryState getTerritoryState(String name) {
        TerritoryState territoryState = territoryStates.getTerritoryState(name);
        if (territoryState == null)
            throw new TerritoriumNichtGefundenFehler(name);
        return territoryState;
    }

    public void setCurrentTerritoryState(String name) {
        setCurrentTerritoryState(getTerritoryState(name));
    }

    /**
     * Makes the territory equal to the state; null changes nothing.
     */
    public void setCurrentTerritoryState(TerritoryState territoryState) {
        if (territoryState == null)
            return;
        territoryStateContainer.setTerritoryState(territoryState);
        stateManager.setTerritoryState(territoryState);
    }

    /**
     * Saves the current territory under the name; a state of the same name is replaced.
     */
    public TerritoryState saveTerritoryState(String name) {
        return save(new TerritoryState(stateManager.getTerritoryState(), name, false));
    }

    /**
     * Saves the current territory as the temporary state "prefix n" with the first free n from 1.
     */
    public TerritoryState saveTempTerritoryState(String prefix) {
        int number = 1;
        while (territoryStates.exists(prefix + " " + number))
            number++;
        return save(new TerritoryState(stateManager.getTerritoryState(), prefix + " " + number, true));
    }

    /**
     * Like saveTempTerritoryState(prefix), and the state is added to the given list as well.
     */
    public TerritoryState saveTempTerritoryState(String prefix, TerritoryStates territoryStates) {
        TerritoryState territoryState = saveTempTerritoryState(prefix);
        territoryStates.add(territoryState);
        return territoryState;
    }

    /**
     * Deletes by name, because a test keeps its own copies of the states it lists.
     */
    public void deleteTerritoryState(TerritoryState territoryState) {
        new File(territoryStatesDirectory.getDirectory(), territoryState.getName()).delete();
        territoryStates.remove(territoryStates.getTerritoryState(territoryState.getName()));
    }

    private TerritoryState save(TerritoryState territoryState) {
        File file = new File(territoryStatesDirectory.getDirectory(), territoryState.getName());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(territoryState);
        } catch (IOException e) {
            e.printStackTrace();
        }
        territoryStates.add(territoryState);
        return territoryState;
    }
}
