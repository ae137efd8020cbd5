/*
 * Provides the static checks that hamster tests call on a hamster and its territory; each check
 * hands a condition and a lazily built error to pruefe, which throws that ErwartungError only when
 * the condition is false. Most territory checks come in pairs, an untitled one forwarding null to
 * the titled one. Composite checks for position, size, whole territory and hamster call simpler
 * checks with a null title, catch their specific error and rethrow it wrapped with the caller's
 * title, so the first deviation found is the one reported. Row, column and territory grain totals
 * are summed on demand from per-tile counts.
 */
package tdd;

import java.util.function.Supplier;

import tdd.errors.*;
import tdd.interfaces.IHamster;
import tdd.interfaces.ITerritory;

/**
 * Erwartungen an Hamster und Territorium für die Tests. Jede Prüfung wirft bei Nichterfüllung den
 * passenden {@link ErwartungError}; der optionale Titel (oder null) wird dem Fehlertext vorangestellt.
 */
public final class HamsterErwartungen {

    /**
     * The private constructor keeps the class a holder of static checks only; it is never
     * instantiated.
     */
    private HamsterErwartungen() {
    }

    // Werte //

    public static void erwarteGleich(long erwartet, long ist) {
        // Compares two plain numbers; int arguments widen to long, and the error is built without
        // a title.
        pruefe(erwartet == ist, () -> new GleichErwartungError(erwartet, ist, null));
    }

    // Hamster //

    public static void erwarteReiheGleich(String titel, IHamster hamster, int erwartet) {
        // The error supplier reads getRow again when it runs, so for expected row 3 and a hamster
        // in row 1 the error reports 3 and 1.
        pruefe(hamster.getRow() == erwartet, () -> new ReiheGleichErwartungError(titel, erwartet, hamster.getRow()));
    }

    public static void erwarteReiheUngleich(String titel, IHamster hamster, int nichtErwartet) {
        // The negated checks pass only the value that must not occur, because on failure the
        // actual value equals it; the same holds for every Ungleich check below.
        pruefe(hamster.getRow() != nichtErwartet, () -> new ReiheUngleichErwartungError(titel, nichtErwartet));
    }

    public static void erwarteSpalteGleich(String titel, IHamster hamster, int erwartet) {
        pruefe(hamster.getColumn() == erwartet, () -> new SpalteGleichErwartungError(titel, erwartet, hamster.getColumn()));
    }

    public static void erwarteSpalteUngleich(String titel, IHamster hamster, int nichtErwartet) {
        pruefe(hamster.getColumn() != nichtErwartet, () -> new SpalteUngleichErwartungError(titel, nichtErwartet));
    }

    /**
     * Meldet die erste Abweichung (erst Reihe, dann Spalte) verschachtelt in einem
     * {@link PositionGleichErwartungError}.
     */
    public static void erwartePositionGleich(String titel, IHamster hamster, int reihe, int spalte) {
        // Inner checks get a null title so only the wrapping error carries the caller's title. Row
        // comes first: for expected (2, 3) and a hamster at (4, 5) only the row mismatch is
        // reported and the column is never checked.
        try {
            erwarteReiheGleich(null, hamster, reihe);
        } catch (ReiheGleichErwartungError e) {
            throw new PositionGleichErwartungError(titel, e);
        }
        // Reached only when the row matches; for expected (2, 3) and a hamster at (2, 5) the
        // wrapped SpalteGleichErwartungError reports 3 against 5.
        try {
            erwarteSpalteGleich(null, hamster, spalte);
        } catch (SpalteGleichErwartungError e) {
            throw new PositionGleichErwartungError(titel, e);
        }
    }

    public static void erwartePositionUngleich(String titel, IHamster hamster, int reihe, int spalte) {
        // Fails only when both row and column match, so a hamster at (2, 5) passes for the
        // forbidden position (2, 3).
        pruefe(hamster.getRow() != reihe || hamster.getColumn() != spalte, () -> new PositionUngleichErwartungError(titel, reihe, spalte));
    }

    public static void erwarteAnzahlKoernerImMaulGleich(String titel, IHamster hamster, int erwartet) {
        pruefe(hamster.getNumberOfGrains() == erwartet, () -> new AnzahlKoernerImMaulGleichErwartungError(titel, erwartet, hamster.getNumberOfGrains()));
    }

    public static void erwarteAnzahlKoernerImMaulUngleich(String titel, IHamster hamster, int nichtErwartet) {
        pruefe(hamster.getNumberOfGrains() != nichtErwartet, () -> new AnzahlKoernerImMaulUngleichErwartungError(titel, nichtErwartet));
    }

    public static void erwarteBlickrichtungNord(String titel, IHamster hamster) {
        // The direction names handed to the errors are the NORD, WEST, SUED and OST constants
        // declared with the helper methods.
        pruefe(hamster.isDirectionNorth(), () -> new BlickrichtungErwartungError(NORD, titel));
    }

    public static void erwarteBlickrichtungNichtNord(String titel, IHamster hamster) {
        pruefe(!hamster.isDirectionNorth(), () -> new BlickrichtungNichtErwartungError(NORD, titel));
    }

    public static void erwarteBlickrichtungWest(String titel, IHamster hamster) {
        pruefe(hamster.isDirectionWest(), () -> new BlickrichtungErwartungError(WEST, titel));
    }

    public static void erwarteBlickrichtungNichtWest(String titel, IHamster hamster) {
        pruefe(!hamster.isDirectionWest(), () -> new BlickrichtungNichtErwartungError(WEST, titel));
    }

    public static void erwarteBlickrichtungSued(String titel, IHamster hamster) {
        pruefe(hamster.isDirectionSouth(), () -> new BlickrichtungErwartungError(SUED, titel));
    }

    public static void erwarteBlickrichtungNichtSued(String titel, IHamster hamster) {
        pruefe(!hamster.isDirectionSouth(), () -> new BlickrichtungNichtErwartungError(SUED, titel));
    }

    public static void erwarteBlickrichtungOst(String titel, IHamster hamster) {
        pruefe(hamster.isDirectionEast(), () -> new BlickrichtungErwartungError(OST, titel));
    }

    public static void erwarteBlickrichtungNichtOst(String titel, IHamster hamster) {
        pruefe(!hamster.isDirectionEast(), () -> new BlickrichtungNichtErwartungError(OST, titel));
    }

    public static void erwarteVornFrei(String titel, IHamster hamster) {
        pruefe(hamster.isAheadFree(), () -> new VornFreiErwartungError(titel));
    }

    public static void erwarteNichtVornFrei(String titel, IHamster hamster) {
        pruefe(!hamster.isAheadFree(), () -> new NichtVornFreiErwartungError(titel));
    }

    public static void erwarteKornDa(String titel, IHamster hamster) {
        // This pair relies on isGrainThere of the hamster alone; no territory is consulted.
        pruefe(hamster.isGrainThere(), () -> new KornDaErwartungError(titel));
    }

    public static void erwarteNichtKornDa(String titel, IHamster hamster) {
        pruefe(!hamster.isGrainThere(), () -> new NichtKornDaErwartungError(titel));
    }

    public static void erwarteMaulLeer(String titel, IHamster hamster) {
        pruefe(hamster.isMouthEmpty(), () -> new MaulLeerErwartungError(titel));
    }

    public static void erwarteNichtMaulLeer(String titel, IHamster hamster) {
        pruefe(!hamster.isMouthEmpty(), () -> new NichtMaulLeerErwartungError(titel));
    }

    // Territorium (jeweils ohne und mit Titel) //

    /**
     * Vergleicht Größe, Mauern, Körner je Kachel und den Hamster (Reihe, Spalte, Blickrichtung,
     * Körner im Maul) und meldet die erste Abweichung in einem {@link TerritoriumGleichErwartungError}.
     */
    public static void erwarteGleich(ITerritory erwartet, ITerritory ist) {
        // The expected territory is the reference: its size, walls, grains and hamster are what
        // ist is measured against.
        erwarteGleich(null, erwartet, ist);
    }

    public static void erwarteGleich(String titel, ITerritory erwartet, ITerritory ist) {
        // Size is checked first; if it differs the tile loop never runs, and otherwise both
        // territories have the dimensions the loop walks, so every tile index is valid for ist as
        // well.
        try {
            erwarteGroeszeGleich(null, ist, erwartet.getNumberOfRows(), erwartet.getNumberOfColumns());
        } catch (GroeszeGleichErwartungError e) {
            throw new TerritoriumGleichErwartungError(titel, e);
        }
        // Tiles are visited row by row, left to right, and each tile is checked for its wall
        // before its grains, so the first differing tile in that order is the one reported.
        for (int reihe = 0; reihe < erwartet.getNumberOfRows(); reihe++) {
            for (int spalte = 0; spalte < erwartet.getNumberOfColumns(); spalte++) {
                try {
                    // Only a missing expected wall is checked with a null title and then wrapped
                    // in the territory error.
                    if (erwartet.isWallOnTile(reihe, spalte)) {
                        erwarteMauerAufKachel(null, ist, reihe, spalte);
                    } else {
                        // Für eine überzählige Mauer gibt es keine Verschachtelung, der Fehler kommt direkt.
                        erwarteKeineMauerAufKachel(titel, ist, reihe, spalte);
                    }
                } catch (MauerAufKachelErwartungError e) {
                    throw new TerritoriumGleichErwartungError(titel, e);
                }
                // Grain counts are compared on every tile, wall tiles included; for expected 2 and
                // actual 0 on tile (1, 4) the wrapped error reports 2, 0 and that tile.
                try {
                    erwarteAnzahlKoernerAufKachelGleich(null, ist, reihe, spalte, erwartet.getNumberOfGrainsOnTile(reihe, spalte));
                } catch (AnzahlKoernerAufKachelGleichErwartungError e) {
                    throw new TerritoriumGleichErwartungError(titel, e);
                }
            }
        }
        // The hamster is compared last, so a territory that differs both on a tile and in its
        // hamster reports only the tile.
        try {
            erwarteHamsterGleich(erwartet.getHamsterState(), ist.getHamsterState());
        } catch (HamsterGleichErwartungError e) {
            throw new TerritoriumGleichErwartungError(titel, e);
        }
    }

    /**
     * Like every untitled overload below, this only forwards a null title to its titled
     * counterpart.
     */
    public static void erwarteAnzahlReihenGleich(ITerritory territorium, int erwartet) {
        erwarteAnzahlReihenGleich(null, territorium, erwartet);
    }

    public static void erwarteAnzahlReihenGleich(String titel, ITerritory territorium, int erwartet) {
        pruefe(territorium.getNumberOfRows() == erwartet, () -> new AnzahlReihenGleichErwartungError(titel, erwartet, territorium.getNumberOfRows()));
    }

    public static void erwarteAnzahlReihenUngleich(ITerritory territorium, int nichtErwartet) {
        erwarteAnzahlReihenUngleich(null, territorium, nichtErwartet);
    }

    public static void erwarteAnzahlReihenUngleich(String titel, ITerritory territorium, int nichtErwartet) {
        pruefe(territorium.getNumberOfRows() != nichtErwartet, () -> new AnzahlReihenUngleichErwartungError(titel, nichtErwartet));
    }

    public static void erwarteAnzahlSpaltenGleich(ITerritory territorium, int erwartet) {
        erwarteAnzahlSpaltenGleich(null, territorium, erwartet);
    }

    public static void erwarteAnzahlSpaltenGleich(String titel, ITerritory territorium, int erwartet) {
        pruefe(territorium.getNumberOfColumns() == erwartet, () -> new AnzahlSpaltenGleichErwartungError(titel, erwartet, territorium.getNumberOfColumns()));
    }

    public static void erwarteAnzahlSpaltenUngleich(ITerritory territorium, int nichtErwartet) {
        erwarteAnzahlSpaltenUngleich(null, territorium, nichtErwartet);
    }

    public static void erwarteAnzahlSpaltenUngleich(String titel, ITerritory territorium, int nichtErwartet) {
        pruefe(territorium.getNumberOfColumns() != nichtErwartet, () -> new AnzahlSpaltenUngleichErwartungError(titel, nichtErwartet));
    }

    public static void erwarteGroeszeGleich(ITerritory territorium, int reihen, int spalten) {
        erwarteGroeszeGleich(null, territorium, reihen, spalten);
    }

    /**
     * Meldet die erste Abweichung (erst Reihen, dann Spalten) verschachtelt in einem
     * {@link GroeszeGleichErwartungError}.
     */
    public static void erwarteGroeszeGleich(String titel, ITerritory territorium, int reihen, int spalten) {
        // Rows are checked before columns; a 4 by 6 territory checked against 5 by 7 reports only
        // the row count, 5 against 4.
        try {
            erwarteAnzahlReihenGleich(null, territorium, reihen);
        } catch (AnzahlReihenGleichErwartungError e) {
            throw new GroeszeGleichErwartungError(titel, e);
        }
        try {
            erwarteAnzahlSpaltenGleich(null, territorium, spalten);
        } catch (AnzahlSpaltenGleichErwartungError e) {
            throw new GroeszeGleichErwartungError(titel, e);
        }
    }

    public static void erwarteGroeszeUngleich(ITerritory territorium, int reihen, int spalten) {
        erwarteGroeszeUngleich(null, territorium, reihen, spalten);
    }

    public static void erwarteGroeszeUngleich(String titel, ITerritory territorium, int reihen, int spalten) {
        // Fails only when rows and columns both match, so a 5 by 6 territory passes a check
        // against 5 by 5.
        pruefe(territorium.getNumberOfRows() != reihen || territorium.getNumberOfColumns() != spalten, () -> new GroeszeUngleichErwartungError(titel, reihen, spalten));
    }

    public static void erwarteAnzahlKoernerAufKachelGleich(ITerritory territorium, int reihe, int spalte, int erwartet) {
        erwarteAnzahlKoernerAufKachelGleich(null, territorium, reihe, spalte, erwartet);
    }

    public static void erwarteAnzahlKoernerAufKachelGleich(String titel, ITerritory territorium, int reihe, int spalte, int erwartet) {
        // The count is read once, and the same value goes into both the comparison and the error.
        int ist = territorium.getNumberOfGrainsOnTile(reihe, spalte);
        pruefe(ist == erwartet, () -> new AnzahlKoernerAufKachelGleichErwartungError(titel, erwartet, ist, reihe, spalte));
    }

    public static void erwarteAnzahlKoernerAufKachelUngleich(ITerritory territorium, int reihe, int spalte, int nichtErwartet) {
        erwarteAnzahlKoernerAufKachelUngleich(null, territorium, reihe, spalte, nichtErwartet);
    }

    public static void erwarteAnzahlKoernerAufKachelUngleich(String titel, ITerritory territorium, int reihe, int spalte, int nichtErwartet) {
        pruefe(territorium.getNumberOfGrainsOnTile(reihe, spalte) != nichtErwartet, () -> new AnzahlKoernerAufKachelUngleichErwartungError(titel, nichtErwartet, reihe, spalte));
    }

    public static void erwarteKoernerAufKachel(ITerritory territorium, int reihe, int spalte) {
        erwarteKoernerAufKachel(null, territorium, reihe, spalte);
    }

    public static void erwarteKoernerAufKachel(String titel, ITerritory territorium, int reihe, int spalte) {
        // Any positive count passes; the matching negated check below requires exactly zero.
        pruefe(territorium.getNumberOfGrainsOnTile(reihe, spalte) > 0, () -> new KoernerAufKachelErwartungError(titel, reihe, spalte));
    }

    public static void erwarteKeineKoernerAufKachel(ITerritory territorium, int reihe, int spalte) {
        erwarteKeineKoernerAufKachel(null, territorium, reihe, spalte);
    }

    public static void erwarteKeineKoernerAufKachel(String titel, ITerritory territorium, int reihe, int spalte) {
        pruefe(territorium.getNumberOfGrainsOnTile(reihe, spalte) == 0, () -> new KeineKoernerAufKachelErwartungError(titel, reihe, spalte));
    }

    public static void erwarteAnzahlKoernerInReiheGleich(ITerritory territorium, int reihe, int erwartet) {
        erwarteAnzahlKoernerInReiheGleich(null, territorium, reihe, erwartet);
    }

    public static void erwarteAnzahlKoernerInReiheGleich(String titel, ITerritory territorium, int reihe, int erwartet) {
        // The row total is summed once and reused; for row grains 1, 0 and 3 the total 4 is both
        // compared and reported.
        int ist = koernerInReihe(territorium, reihe);
        pruefe(ist == erwartet, () -> new AnzahlKoernerInReiheGleichErwartungError(titel, erwartet, ist, reihe));
    }

    public static void erwarteAnzahlKoernerInReiheUngleich(ITerritory territorium, int reihe, int nichtErwartet) {
        erwarteAnzahlKoernerInReiheUngleich(null, territorium, reihe, nichtErwartet);
    }

    public static void erwarteAnzahlKoernerInReiheUngleich(String titel, ITerritory territorium, int reihe, int nichtErwartet) {
        pruefe(koernerInReihe(territorium, reihe) != nichtErwartet, () -> new AnzahlKoernerInReiheUngleichErwartungError(titel, nichtErwartet, reihe));
    }

    public static void erwarteKoernerInReihe(ITerritory territorium, int reihe) {
        erwarteKoernerInReihe(null, territorium, reihe);
    }

    public static void erwarteKoernerInReihe(String titel, ITerritory territorium, int reihe) {
        // Passes when the row sum is positive, so a single grain anywhere in the row is enough.
        pruefe(koernerInReihe(territorium, reihe) > 0, () -> new KoernerInReiheErwartungError(titel, reihe));
    }

    public static void erwarteKeineKoernerInReihe(ITerritory territorium, int reihe) {
        erwarteKeineKoernerInReihe(null, territorium, reihe);
    }

    public static void erwarteKeineKoernerInReihe(String titel, ITerritory territorium, int reihe) {
        pruefe(koernerInReihe(territorium, reihe) == 0, () -> new KeineKoernerInReiheErwartungError(titel, reihe));
    }

    public static void erwarteAnzahlKoernerInSpalteGleich(ITerritory territorium, int spalte, int erwartet) {
        erwarteAnzahlKoernerInSpalteGleich(null, territorium, spalte, erwartet);
    }

    public static void erwarteAnzahlKoernerInSpalteGleich(String titel, ITerritory territorium, int spalte, int erwartet) {
        int ist = koernerInSpalte(territorium, spalte);
        pruefe(ist == erwartet, () -> new AnzahlKoernerInSpalteGleichErwartungError(titel, erwartet, ist, spalte));
    }

    public static void erwarteAnzahlKoernerInSpalteUngleich(ITerritory territorium, int spalte, int nichtErwartet) {
        erwarteAnzahlKoernerInSpalteUngleich(null, territorium, spalte, nichtErwartet);
    }

    public static void erwarteAnzahlKoernerInSpalteUngleich(String titel, ITerritory territorium, int spalte, int nichtErwartet) {
        pruefe(koernerInSpalte(territorium, spalte) != nichtErwartet, () -> new AnzahlKoernerInSpalteUngleichErwartungError(titel, nichtErwartet, spalte));
    }

    public static void erwarteKoernerInSpalte(ITerritory territorium, int spalte) {
        erwarteKoernerInSpalte(null, territorium, spalte);
    }

    public static void erwarteKoernerInSpalte(String titel, ITerritory territorium, int spalte) {
        // Passes when the column sum is positive, so a single grain on any tile of the column is
        // enough.
        pruefe(koernerInSpalte(territorium, spalte) > 0, () -> new KoernerInSpalteErwartungError(titel, spalte));
    }

    public static void erwarteKeineKoernerInSpalte(ITerritory territorium, int spalte) {
        erwarteKeineKoernerInSpalte(null, territorium, spalte);
    }

    public static void erwarteKeineKoernerInSpalte(String titel, ITerritory territorium, int spalte) {
        pruefe(koernerInSpalte(territorium, spalte) == 0, () -> new KeineKoernerInSpalteErwartungError(titel, spalte));
    }

    public static void erwarteAnzahlKoernerAufTerritoriumGleich(ITerritory territorium, int erwartet) {
        erwarteAnzahlKoernerAufTerritoriumGleich(null, territorium, erwartet);
    }

    public static void erwarteAnzahlKoernerAufTerritoriumGleich(String titel, ITerritory territorium, int erwartet) {
        int ist = koernerAufTerritorium(territorium);
        pruefe(ist == erwartet, () -> new AnzahlKoernerAufTerritoriumlGleichErwartungError(titel, erwartet, ist));
    }

    public static void erwarteAnzahlKoernerAufTerritoriumUngleich(ITerritory territorium, int nichtErwartet) {
        erwarteAnzahlKoernerAufTerritoriumUngleich(null, territorium, nichtErwartet);
    }

    public static void erwarteAnzahlKoernerAufTerritoriumUngleich(String titel, ITerritory territorium, int nichtErwartet) {
        pruefe(koernerAufTerritorium(territorium) != nichtErwartet, () -> new AnzahlKoernerAufTerritoriumlUngleichErwartungError(titel, nichtErwartet));
    }

    public static void erwarteKoernerAufTerritorium(ITerritory territorium) {
        erwarteKoernerAufTerritorium(null, territorium);
    }

    public static void erwarteKoernerAufTerritorium(String titel, ITerritory territorium) {
        pruefe(koernerAufTerritorium(territorium) > 0, () -> new KoernerAufTerritoriumErwartungError(titel));
    }

    public static void erwarteKeineKoernerAufTerritorium(ITerritory territorium) {
        erwarteKeineKoernerAufTerritorium(null, territorium);
    }

    public static void erwarteKeineKoernerAufTerritorium(String titel, ITerritory territorium) {
        // Requires the summed count over every tile to be exactly 0.
        pruefe(koernerAufTerritorium(territorium) == 0, () -> new KeineKoernerAufTerritoriumErwartungError(titel));
    }

    public static void erwarteMauerAufKachel(ITerritory territorium, int reihe, int spalte) {
        erwarteMauerAufKachel(null, territorium, reihe, spalte);
    }

    public static void erwarteMauerAufKachel(String titel, ITerritory territorium, int reihe, int spalte) {
        pruefe(territorium.isWallOnTile(reihe, spalte), () -> new MauerAufKachelErwartungError(reihe, spalte, titel));
    }

    public static void erwarteKeineMauerAufKachel(ITerritory territorium, int reihe, int spalte) {
        erwarteKeineMauerAufKachel(null, territorium, reihe, spalte);
    }

    public static void erwarteKeineMauerAufKachel(String titel, ITerritory territorium, int reihe, int spalte) {
        pruefe(!territorium.isWallOnTile(reihe, spalte), () -> new KeineMauerAufKachelErwartungError(reihe, spalte, titel));
    }

    // Hilfsmethoden //

    private static final String NORD = "Norden", WEST = "Westen", SUED = "Süden", OST = "Osten";

    /**
     * Taking a Supplier means the error object, and any getter calls inside its lambda, are only
     * created on failure; a passing check builds nothing.
     */
    private static void pruefe(boolean erfuellt, Supplier<ErwartungError> fehler) {
        if (!erfuellt) {
            throw fehler.get();
        }
    }

    /**
     * Meldet die erste Abweichung (Position, Blickrichtung, Körner im Maul) in einem
     * {@link HamsterGleichErwartungError}.
     */
    private static void erwarteHamsterGleich(IHamster erwartet, IHamster ist) {
        // Checks position, then direction, then grains in the mouth, and stops at the first
        // mismatch; every error here has a null title because erwarteGleich wraps it again with
        // the caller's title.
        try {
            erwartePositionGleich(null, ist, erwartet.getRow(), erwartet.getColumn());
        } catch (PositionGleichErwartungError e) {
            throw new HamsterGleichErwartungError(null, e);
        }
        // Directions are compared by their names, so both hamsters are mapped through
        // blickrichtung before the comparison.
        String richtung = blickrichtung(erwartet);
        // On a direction mismatch the nested error names only the expected direction, not the
        // actual one.
        pruefe(richtung.equals(blickrichtung(ist)), () -> new HamsterGleichErwartungError(null, new BlickrichtungErwartungError(richtung, null)));
        try {
            erwarteAnzahlKoernerImMaulGleich(null, ist, erwartet.getNumberOfGrains());
        } catch (AnzahlKoernerImMaulGleichErwartungError e) {
            throw new HamsterGleichErwartungError(null, e);
        }
    }

    private static String blickrichtung(IHamster hamster) {
        // North, west and south are tested in that order; a hamster for which none of the three
        // holds counts as east without isDirectionEast being asked.
        return hamster.isDirectionNorth() ? NORD : hamster.isDirectionWest() ? WEST : hamster.isDirectionSouth() ? SUED : OST;
    }

    /**
     * Sums one row over all columns of the territory; with no columns the result is 0, and for
     * grains 1, 0 and 3 in the row it is 4.
     */
    private static int koernerInReihe(ITerritory territorium, int reihe) {
        int summe = 0;
        for (int spalte = 0; spalte < territorium.getNumberOfColumns(); spalte++) {
            summe += territorium.getNumberOfGrainsOnTile(reihe, spalte);
        }
        return summe;
    }

    /**
     * Sums one column over all rows; with 1 grain on tile (0, 0) and 3 on tile (1, 0) in a two-row
     * territory the result is 4.
     */
    private static int koernerInSpalte(ITerritory territorium, int spalte) {
        int summe = 0;
        for (int reihe = 0; reihe < territorium.getNumberOfRows(); reihe++) {
            summe += territorium.getNumberOfGrainsOnTile(reihe, spalte);
        }
        return summe;
    }

    /**
     * Adds up the row sums; for a 2 by 2 territory with rows 1, 0 and 3, 2 the total is 1 + 5 = 6,
     * and a territory without rows yields 0.
     */
    private static int koernerAufTerritorium(ITerritory territorium) {
        int summe = 0;
        for (int reihe = 0; reihe < territorium.getNumberOfRows(); reihe++) {
            summe += koernerInReihe(territorium, reihe);
        }
        return summe;
    }
}
