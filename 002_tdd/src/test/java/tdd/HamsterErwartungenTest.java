/*
 * Calls the static erwarte… checks of HamsterErwartungen on fixed territories. Each check must
 * pass when its expectation holds and throw ErwartungError with an exact message when it does not.
 * The fixtures are Territorium objects built off screen; TerritoryState snapshots them, and its
 * hamster state feeds the hamster checks. Overloads given a leading text put it and a newline
 * before the message, those without it give the bare message, and nested checks append the inner
 * message after a blank line.
 */
package tdd;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static tdd.HamsterErwartungen.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import model.Territorium;
import tdd.errors.ErwartungError;
import tdd.interfaces.IHamster;
import tdd.models.TerritoryState;

/** The checks behind every erwarte… method of BaseTest, one test per family. */
class HamsterErwartungenTest {

	/** 3 x 4: wall (0,0), 2 grains on (1,2), 1 on (2,0); hamster on (1,2) facing north, 3 grains in its mouth. */
	private static Territorium territory() {
		// A new Territorium on each call, so a test can change its copy without touching T1.
		Territorium t = new Territorium();
		t.setSize(3, 4);
		t.setHamsterOnTile(1, 2);
		t.setWall(0, 0);
		t.setNoOfGrains(1, 2, 2);
		t.setNoOfGrains(2, 0, 1);
		t.setHamsterDirection(Territorium.NORD);
		t.setHamsterNumberOfGrains(3);
		return t;
	}

	/**
	 * T1 snapshots one copy when the class loads. H1 is its hamster: row 1, column 2, facing NORD,
	 * with 3 grains.
	 */
	private static final TerritoryState T1 = new TerritoryState(territory());
	private static final IHamster H1 = T1.getHamsterState();

	/** 3 x 4 without walls and grains; hamster on (0,3) facing east (the border), mouth empty. */
	private static TerritoryState empty() {
		Territorium t = new Territorium();
		t.setSize(3, 4);
		t.setHamsterOnTile(0, 3);
		return new TerritoryState(t);
	}

	/**
	 * The check must throw ErwartungError, not just any error, and its message must match
	 * character for character.
	 */
	private static void fails(String message, Executable check) {
		assertEquals(message, assertThrows(ErwartungError.class, check).getMessage());
	}

	@Test
	void hamsterPositionAndMouthChecks() {
		// H1 stands on row 1, column 2 with 3 grains, so each Gleich check uses those values and
		// each Ungleich check another value. erwarteGleich(4L, 4) compares a long with an int.
		assertDoesNotThrow(() -> {
			erwarteReiheGleich("T", H1, 1);
			erwarteReiheUngleich("T", H1, 0);
			erwarteSpalteGleich("T", H1, 2);
			erwarteSpalteUngleich("T", H1, 0);
			erwartePositionGleich("T", H1, 1, 2);
			erwartePositionUngleich("T", H1, 1, 0);
			erwarteAnzahlKoernerImMaulGleich("T", H1, 3);
			erwarteAnzahlKoernerImMaulUngleich("T", H1, 0);
			erwarteGleich(4L, 4);
		});
		// The leading "T" puts "T\n" before the message.
		fails("T\nEs wurde eine Position in der Reihe 0 erwartet. Die Position ist aber in Reihe 1.", () -> erwarteReiheGleich("T", H1, 0));
		fails("T\nEs wurde nicht eine Position in der Zeile 1 erwartet.", () -> erwarteReiheUngleich("T", H1, 1));
		fails("T\nEs wurde eine Position in der Spalte 0 erwartet. Die Position ist aber in Spalte 2.", () -> erwarteSpalteGleich("T", H1, 0));
		fails("T\nEs wurde nicht eine Position in der Spalte 2 erwartet.", () -> erwarteSpalteUngleich("T", H1, 2));
		// Row 1 matches, so the position message carries the message for column 0 against 2 after
		// a blank line.
		fails("T\nEs wurde eine andere Position erwartet.\n\nEs wurde eine Position in der Spalte 0 erwartet. Die Position ist aber in Spalte 2.",
				() -> erwartePositionGleich("T", H1, 1, 0));
		fails("T\nEs wurde nicht die Position in Zeile 1 und Spalte 2 erwartet", () -> erwartePositionUngleich("T", H1, 1, 2));
		fails("T\nEs wurden 0 Körner im Maul erwatet. Es sind aber 3 Körner im Maul", () -> erwarteAnzahlKoernerImMaulGleich("T", H1, 0));
		fails("T\nEs sind 3 Körner im Maul.", () -> erwarteAnzahlKoernerImMaulUngleich("T", H1, 3));
		// This overload takes no leading text, so the message starts directly.
		fails("Erwartet wurde der Wert: 4, Ist-Wert: 0", () -> erwarteGleich(4L, 0));
	}

	@Test
	void hamsterDirectionChecks() {
		// names is indexed by direction value: the loop compares k with direction, so it relies on
		// NORD, WEST, SUED and OST being 0 to 3 in this order.
		String[] names = { "Norden", "Westen", "Süden", "Osten" };
		for (int direction : new int[] { Territorium.NORD, Territorium.WEST, Territorium.SUED, Territorium.OST }) {
			Territorium t = territory();
			t.setHamsterDirection(direction);
			// A fresh territory for each direction is snapshotted to give the hamster state that
			// the eight checks read.
			IHamster h = new TerritoryState(t).getHamsterState();
			List<Executable> is = List.of(() -> erwarteBlickrichtungNord("T", h), () -> erwarteBlickrichtungWest("T", h),
					() -> erwarteBlickrichtungSued("T", h), () -> erwarteBlickrichtungOst("T", h));
			List<Executable> not = List.of(() -> erwarteBlickrichtungNichtNord("T", h), () -> erwarteBlickrichtungNichtWest("T", h),
					() -> erwarteBlickrichtungNichtSued("T", h), () -> erwarteBlickrichtungNichtOst("T", h));
			// When k equals the direction, the positive check passes and the negated one fails,
			// naming that direction; for the other three k it is the reverse. For WEST, k = 1
			// passes erwarteBlickrichtungWest, while the other three positive checks fail.
			for (int k = 0; k < 4; k++) {
				if (k == direction) {
					assertDoesNotThrow(is.get(k));
					fails("T\nErwartet wurde nicht die Blickrichtung nach " + names[k], not.get(k));
				} else {
					assertDoesNotThrow(not.get(k));
					fails("T\nErwartet wurde die Blickrichtung nach " + names[k], is.get(k));
				}
			}
		}
	}

	@Test
	void hamsterSensorChecks() {
		// h2 stands on 0,3 in an empty territory facing the border. H1 faces the free tile 0,2,
		// stands on 2 grains and carries 3, so each sensor check holds for one hamster and fails
		// for the other.
		IHamster h2 = empty().getHamsterState();
		assertDoesNotThrow(() -> {
			erwarteVornFrei("T", H1);
			erwarteKornDa("T", H1);
			erwarteNichtMaulLeer("T", H1);
			erwarteNichtVornFrei("T", h2);
			erwarteNichtKornDa("T", h2);
			erwarteMaulLeer("T", h2);
		});
		fails("T\nErwartet wurde das vorne frei ist. Es ist aber nicht vorne frei.", () -> erwarteVornFrei("T", h2));
		fails("T\nErwartet wurde das ein Korn da ist. Es ist aber kein Korn da.", () -> erwarteKornDa("T", h2));
		fails("T\nErwartet wurde ein nicht leeres Maul. Es ist aber leer.", () -> erwarteNichtMaulLeer("T", h2));
		fails("T\nErwartet wurde das nicht vorne frei ist. Es ist aber vorne frei.", () -> erwarteNichtVornFrei("T", H1));
		fails("T\nErwartet wurde das kein Korn da ist. Es ist aber ein Korn da.", () -> erwarteNichtKornDa("T", H1));
		fails("T\nErwartet wurde ein leeres Maul. Es ist aber nicht leer.", () -> erwarteMaulLeer("T", H1));
	}

	@Test
	void territorySizeAndWallChecks() {
		// T1 is 3 rows by 4 columns, with its only wall on 0,0.
		assertDoesNotThrow(() -> {
			erwarteAnzahlReihenGleich(T1, 3);
			erwarteAnzahlReihenUngleich(T1, 4);
			erwarteAnzahlSpaltenGleich(T1, 4);
			erwarteAnzahlSpaltenUngleich(T1, 3);
			erwarteGroeszeGleich(T1, 3, 4);
			erwarteGroeszeUngleich(T1, 4, 3);
			erwarteMauerAufKachel(T1, 0, 0);
			erwarteKeineMauerAufKachel(T1, 0, 1);
		});
		// Only the overloads given "T" put it in front; the others give the bare text.
		fails("T\nEs wurde 5 Zeilen erwartet. Es sind aber 3 Zeilen.", () -> erwarteAnzahlReihenGleich("T", T1, 5));
		fails("Es wurde nicht 3 Zeilen erwartet.", () -> erwarteAnzahlReihenUngleich(T1, 3));
		fails("Es wurde 5 Spalten erwartet. Es sind aber 4 Spalten.", () -> erwarteAnzahlSpaltenGleich(T1, 5));
		fails("Es wurde nicht 4 Spalten erwartet.", () -> erwarteAnzahlSpaltenUngleich(T1, 4));
		// The 3 rows match, so the size message carries the message for column 5 against 4.
		fails("T\nEs wurde eine andere Größe erwartet.\n\nEs wurde 5 Spalten erwartet. Es sind aber 4 Spalten.", () -> erwarteGroeszeGleich("T", T1, 3, 5));
		fails("Es wurde nicht eine Größe von 3 Zeilen und 4 Spalten erwartet.", () -> erwarteGroeszeUngleich(T1, 3, 4));
		fails("Erwartet wurde eine Mauer auf der Kachel an der Position (0, 1).", () -> erwarteMauerAufKachel(T1, 0, 1));
		fails("T\nErwartet wurde keine Mauer auf der Kachel an der Position (0, 0).", () -> erwarteKeineMauerAufKachel("T", T1, 0, 0));
	}

	@Test
	void territoryGrainChecks() {
		// Totals in T1: row 1 holds 2 (tile 1,2), row 2 holds 1 (tile 2,0) and row 0 none; column
		// 2 holds 2, column 0 holds 1 and column 3 none; the territory holds 3.
		// erwarteAnzahlKoernerInSpalteUngleich(T1, 0, 0) passes because column 0 holds 1.
		assertDoesNotThrow(() -> {
			erwarteAnzahlKoernerAufKachelGleich(T1, 1, 2, 2);
			erwarteAnzahlKoernerAufKachelUngleich(T1, 1, 2, 0);
			erwarteKoernerAufKachel(T1, 1, 2);
			erwarteKeineKoernerAufKachel(T1, 0, 1);
			erwarteAnzahlKoernerInReiheGleich(T1, 1, 2);
			erwarteAnzahlKoernerInReiheUngleich(T1, 1, 0);
			erwarteKoernerInReihe(T1, 2);
			erwarteKeineKoernerInReihe(T1, 0);
			erwarteAnzahlKoernerInSpalteGleich(T1, 2, 2);
			erwarteAnzahlKoernerInSpalteUngleich(T1, 0, 0);
			erwarteKoernerInSpalte(T1, 0);
			erwarteKeineKoernerInSpalte(T1, 3);
			erwarteAnzahlKoernerAufTerritoriumGleich(T1, 3);
			erwarteAnzahlKoernerAufTerritoriumUngleich(T1, 0);
			erwarteKoernerAufTerritorium(T1);
			erwarteKeineKoernerAufTerritorium(empty());
		});
		fails("T\nEs wurden 5 Körner auf der Kachel (1, 2) erwartet. Es sind aber 2 Körner auf der Kachel",
				() -> erwarteAnzahlKoernerAufKachelGleich("T", T1, 1, 2, 5));
		fails("Es sind 2 Körner auf der Kachel an Position (1, 2).", () -> erwarteAnzahlKoernerAufKachelUngleich(T1, 1, 2, 2));
		fails("Erwartet wurden Körner auf der Kachel an Positon (0, 1).", () -> erwarteKoernerAufKachel(T1, 0, 1));
		fails("Erwartet wurden keine Körner auf der Kachel an der Position (1, 2).", () -> erwarteKeineKoernerAufKachel(T1, 1, 2));
		fails("Es wurden 5 Körner in Zeile 1. Es sind aber 2 Körner.", () -> erwarteAnzahlKoernerInReiheGleich(T1, 1, 5));
		fails("Es sind 2 Körner in der Zeile 1.", () -> erwarteAnzahlKoernerInReiheUngleich(T1, 1, 2));
		fails("Erwartet wurden Körner in der Zeile 0.", () -> erwarteKoernerInReihe(T1, 0));
		fails("Erwartet wurden keine Körner in der Zeile 1.", () -> erwarteKeineKoernerInReihe(T1, 1));
		fails("Es wurden 5 Körner in Spalte 2. Es sind aber 2 Körner.", () -> erwarteAnzahlKoernerInSpalteGleich(T1, 2, 5));
		fails("Es sind 2 Körner in der Spalte 2.", () -> erwarteAnzahlKoernerInSpalteUngleich(T1, 2, 2));
		fails("Erwartet wurden Körner in der Spalte 3.", () -> erwarteKoernerInSpalte(T1, 3));
		fails("Erwartet wurden keine Körner in der Spalte 0.", () -> erwarteKeineKoernerInSpalte(T1, 0));
		fails("Es wurden 5 Körner auf dem Feld erwatet. Es sind aber 3 Körner auf dem Feld.", () -> erwarteAnzahlKoernerAufTerritoriumGleich(T1, 5));
		fails("Es sind 3 Körner auf dem Feld.", () -> erwarteAnzahlKoernerAufTerritoriumUngleich(T1, 3));
		// empty() has no grains at all, and T1 has 3.
		fails("Erwartet wurden Körner auf dem Feld.", () -> erwarteKoernerAufTerritorium(empty()));
		fails("Erwartet wurden keine Körner auf dem Feld.", () -> erwarteKeineKoernerAufTerritorium(T1));
	}

	/** erwarteTerritoriumGleich: a saved state against the live territory, the first difference named. */
	@Test
	void territoryEqualityNamesTheFirstDifference() {
		// Prefix that every territory difference gets, except the unwrapped wall case below.
		String different = "Es wurde ein anderes Territorium erwartet.\n\n";
		// A fresh territory() counts as equal to the snapshot T1.
		assertDoesNotThrow(() -> erwarteGleich(T1, territory()));
		Territorium t = territory();
		// Only the size changes, to 4 rows, and the size difference is reported with the row
		// message inside it.
		t.setSize(4, 4);
		fails("T\n" + different + "Es wurde eine andere Größe erwartet.\n\nEs wurde 3 Zeilen erwartet. Es sind aber 4 Zeilen.", () -> erwarteGleich("T", T1, t));
		// Two grain tiles are emptied and the hamster is moved, yet the message names only tile
		// 1,2: that tile is reported before tile 2,0 and before the hamster.
		Territorium grains = territory();
		grains.setNoOfGrains(2, 0, 0);
		grains.setNoOfGrains(1, 2, 0);
		grains.setHamsterOnTile(0, 3);
		fails(different + "Es wurden 2 Körner auf der Kachel (1, 2) erwartet. Es sind aber 0 Körner auf der Kachel", () -> erwarteGleich(T1, grains));
		Territorium walls = territory();
		// Removing the wall on 0,0 gives the missing-wall message under the prefix.
		walls.clear(0, 0);
		fails(different + "Erwartet wurde eine Mauer auf der Kachel an der Position (0, 0).", () -> erwarteGleich(T1, walls));
		// With 0,0 restored, the only difference left is an extra wall on 2,3.
		walls.setWall(0, 0);
		walls.setWall(2, 3);
		// No constructor of TerritoriumGleichErwartungError takes this one, so it comes unwrapped.
		fails("Erwartet wurde keine Mauer auf der Kachel an der Position (2, 3).", () -> erwarteGleich(T1, walls));
		Territorium hamster = territory();
		// Direction and mouth both differ, but only the direction is named (NORD was expected),
		// inside the hamster-state message.
		hamster.setHamsterDirection(Territorium.SUED);
		hamster.setHamsterNumberOfGrains(0);
		fails(different + "Es wurde ein anderer Hamster-Zustand erwartet.\n\nErwartet wurde die Blickrichtung nach Norden", () -> erwarteGleich(T1, hamster));
		// Moving the hamster to 2,2 as well makes position the first difference: row 2 against 1,
		// nested two levels deep.
		hamster.setHamsterOnTile(2, 2);
		fails(different + "Es wurde ein anderer Hamster-Zustand erwartet.\n\nEs wurde eine andere Position erwartet.\n\n"
				+ "Es wurde eine Position in der Reihe 1 erwartet. Die Position ist aber in Reihe 2.", () -> erwarteGleich(T1, hamster));
	}
}
