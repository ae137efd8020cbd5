/*
 * Checks that territory states saved through the framework's controller outlive a restart and can
 * be deleted. The states are written to the program's "territories" folder. A freshly built
 * controller pointed at that folder reads them back with their names and temp flags, and loading
 * one by name restores its layout into the live territory. Temporary saves take the given base
 * name plus the lowest free number, and deleting a state removes its file.
 */
package tdd.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import controller.TDDFrameworkContainer;
import controller.program.ProgramManager;
import controller.territory.TerritoryManager;
import model.Territorium;
import tdd.HamsterErwartungen;
import tdd.errors.TerritoriumNichtGefundenFehler;
import tdd.models.TerritoryState;
import tdd.models.TerritoryStateContainer;
import tdd.models.TerritoryStates;
import tdd.models.TerritoryStatesDirectory;
import testutil.App;

class TerritoryStateControllerTest {

	@Test
	void savedStatesSurviveARestartLoadByNameAndCanBeDeleted() throws Exception {
		App.start();
		TerritoryStateController states = TDDFrameworkContainer.getTDDFramework().getTerritoryStateController();
		// The states are stored here, and the restarted controller only sees what this folder
		// holds.
		File folder = new File(ProgramManager.getProgramManager().getProgramDirectory(), "territories");
		Territorium territorium = TerritoryManager.getTerritoryManager().getTerritorium();
		territorium.setSize(4, 5);
		territorium.clear();
		territorium.setHamsterOnTile(1, 3);
		territorium.setWall(0, 1);
		territorium.setNoOfGrains(2, 2, 3);
		territorium.setHamsterDirection(Territorium.WEST);
		territorium.setHamsterNumberOfGrains(2);
		TerritoryState saved = states.saveTerritoryState("Start");
		// Each temporary save appends a number to the base name: the first call gives "tests T 1"
		// and the second "tests T 2".
		assertEquals("tests T 1", states.saveTempTerritoryState("tests T").getName());
		assertEquals("tests T 2", states.saveTempTerritoryState("tests T").getName());
		// Resizing and refilling the live territory after saving must leave the saved state at 4
		// rows.
		territorium.setSize(10, 15);
		territorium.clear();
		territorium.setHamsterOnTile(9, 14);
		assertEquals(4, saved.getNumberOfRows(), "a state is a copy");

		// A controller with empty containers stands in for a restart; it knows no states until the
		// directory is set on the next line.
		TerritoryStateController restarted = new TerritoryStateController(TerritoryManager.getTerritoryManager(),
				new TerritoryStateContainer(), new TerritoryStates(), new TerritoryStatesDirectory());
		restarted.setTerritoryStateDirectory(folder);
		assertEquals(Set.of("Start", "tests T 1", "tests T 2"), names(restarted));
		assertFalse(restarted.getTerritoryState("Start").isTemp());
		assertTrue(restarted.getTerritoryState("tests T 2").isTemp());
		// Loading "Start" writes the saved 4 by 5 layout back over the live 10 by 15 territory.
		restarted.setCurrentTerritoryState("Start");
		HamsterErwartungen.erwarteGleich(saved, territorium);

		restarted.deleteTerritoryState(restarted.getTerritoryState("tests T 1"));
		assertFalse(new File(folder, "tests T 1").exists());
		// With "tests T 1" deleted and "tests T 2" still present, the next temporary save reuses 1
		// rather than taking 3.
		assertEquals("tests T 1", restarted.saveTempTerritoryState("tests T").getName(), "the first free number");
		restarted.deleteTerritoryState(saved);
		assertEquals(Set.of("tests T 1", "tests T 2"), Set.of(folder.list()));
		assertEquals("Das Territorium Start konnte nicht gefunden werden",
				assertThrows(TerritoriumNichtGefundenFehler.class, () -> restarted.setCurrentTerritoryState("Start")).getMessage());
	}

	/**
	 * The names are collected into a set, so the order the controller lists its states in does not
	 * matter.
	 */
	private static Set<String> names(TerritoryStateController states) {
		return Arrays.stream(states.getTerritoryStates().getTerritoryStates()).map(TerritoryState::getName).collect(Collectors.toSet());
	}
}
