/*
 * Base for the test classes of the hamster program: each subclass inherits the program's methods
 * and a set of assertion helpers, so a test runs program code on itself and then checks the
 * result. runSetupMethod and runTestCaseMethod take reflected methods and invoke each on this
 * object only if it carries the matching annotation. A test first calls ladeTerritorium to make a
 * named territory state current, then runs program code, then asserts. Hamster checks hand this
 * object to HamsterErwartungen. Territory checks read the current territory from the shared
 * controller's state manager at the moment of the call.
 */
import java.lang.reflect.Method;

import tdd.HamsterErwartungen;
import tdd.annotations.Einrichtung;
import tdd.annotations.Test;
import tdd.controllers.TerritoryStateController;
import tdd.interfaces.ITerritory;

/**
 * Extends HamsterProgram, so every test subclass is itself the hamster under test: a call like
 * laufeBisMauer() in a test acts on the same object that the erwarte helpers pass to
 * HamsterErwartungen.
 */
public class BaseTest extends HamsterProgram {
    /**
     * Shared source of territory states. It is looked up by name when loading and when fetching
     * expected values, and queried through its state manager for the live territory that every
     * territory check compares.
     */
    private TerritoryStateController territoryStateController;

    /**
     * Stores the controller without checking it; a null controller only fails later, with a
     * NullPointerException at the first load or territory check.
     */
    public BaseTest(TerritoryStateController territoryStateController) {
        this.territoryStateController = territoryStateController;
    }

    public final void runSetupMethod(Method method) throws Throwable {
        if (method.getAnnotation(Einrichtung.class) != null) {
            method.invoke(this);
        }
    }

    public final void runTestCaseMethod(Method method) throws Throwable {
        if (method.getAnnotation(Test.class) != null) {
            method.invoke(this);
        }
    }

    /**
     * Makes the named state current in the controller and then notifies observers. The switch
     * comes first, so the notification happens after the named state is already current. Every
     * later territory check reads the state made current here, so a test calls this before running
     * program code.
     */
    final void ladeTerritorium(String name) {
        this.territoryStateController.setCurrentTerritoryState(name);
        this.notifyObservers();
    }

    /**
     * Resolves the expected territory by name through the controller and hands it to the
     * ITerritory overload. With a single String argument, that string is the state name, not an
     * error message.
     */
    final void erwarteTerritoriumGleich(String name) {
        erwarteTerritoriumGleich(this.territoryStateController.getTerritoryState(name));
    }

    /**
     * With two Strings, the first is the failure message and the second is the stored state name,
     * as in erwarteTerritoriumGleich("wrong end", "tests main TesteMain 2"). Swapping them would
     * look up a state named after the message.
     */
    final void erwarteTerritoriumGleich(String errorMessage, String name) {
        erwarteTerritoriumGleich(errorMessage, this.territoryStateController.getTerritoryState(name));
    }

    /**
     * Compares the expected territory with the live territory state from the state manager, read
     * at call time. The comparison therefore reflects every move the test has made since
     * ladeTerritorium.
     */
    final void erwarteTerritoriumGleich(ITerritory expectedTerritory) {
        HamsterErwartungen.erwarteGleich(expectedTerritory, this.territoryStateController.getStateManager().getTerritoryState());
    }

    /**
     * Same comparison as the one-argument form, with errorMessage forwarded for the failure report
     * and the expected territory given directly instead of by name.
     */
    final void erwarteTerritoriumGleich(String errorMessage, ITerritory expectedTerritory) {
        HamsterErwartungen.erwarteGleich(errorMessage, expectedTerritory, this.territoryStateController.getStateManager().getTerritoryState());
    }

    /**
     * The message-less hamster checks here and below delegate to their message form with a null
     * error, so HamsterErwartungen alone decides how a missing message is reported.
     */
    final void erwarteReiheGleich(int expected) {
        erwarteReiheGleich(null, expected);
    }

    /**
     * Passes this object, the hamster being tested, rather than any territory, so the check
     * concerns the hamster's own current row.
     */
    final void erwarteReiheGleich(String error, int expected) {
        HamsterErwartungen.erwarteReiheGleich(error, this, expected);
    }

    final void erwarteReiheUngleich(int notExpected) {
        erwarteReiheUngleich(null, notExpected);
    }

    /**
     * The argument order is message first, then the row to avoid, for example
     * erwarteReiheUngleich("still in row 0", 0).
     */
    final void erwarteReiheUngleich(String error, int notExpected) {
        HamsterErwartungen.erwarteReiheUngleich(error, this, notExpected);
    }

    /**
     * Column checks mirror the row checks above: same null-message delegation, with this hamster
     * passed as the subject.
     */
    final void erwarteSpalteGleich(int expected) {
        erwarteSpalteGleich(null, expected);
    }

    final void erwarteSpalteGleich(String error, int expected) {
        HamsterErwartungen.erwarteSpalteGleich(error, this, expected);
    }

    final void erwarteSpalteUngleich(int notExpected) {
        erwarteSpalteUngleich(null, notExpected);
    }

    final void erwarteSpalteUngleich(String error, int notExpected) {
        HamsterErwartungen.erwarteSpalteUngleich(error, this, notExpected);
    }

    /**
     * Checks row and column together, row first. For example, erwartePositionGleich(2, 5) names
     * row 2, column 5; swapping the arguments names a different tile whenever the two numbers
     * differ.
     */
    final void erwartePositionGleich(int rowExpected, int colExpected) {
        erwartePositionGleich(null, rowExpected, colExpected);
    }

    final void erwartePositionGleich(String error, int rowExpected, int colExpected) {
        HamsterErwartungen.erwartePositionGleich(error, this, rowExpected, colExpected);
    }

    final void erwartePositionUngleich(int rowNotExpected, int colNotExpected) {
        erwartePositionUngleich(null, rowNotExpected, colNotExpected);
    }

    final void erwartePositionUngleich(String error, int rowNotExpected, int colNotExpected) {
        HamsterErwartungen.erwartePositionUngleich(error, this, rowNotExpected, colNotExpected);
    }

    /**
     * Counts for the hamster's mouth are read from this hamster at call time, so the result
     * depends on everything the program under test has already done to it since loading.
     */
    final void erwarteAnzahlKoernerImMaulGleich(int expected) {
        erwarteAnzahlKoernerImMaulGleich(null, expected);
    }

    final void erwarteAnzahlKoernerImMaulGleich(String error, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerImMaulGleich(error, this, expected);
    }

    final void erwarteAnzahlKoernerImMaulUngleich(int notExpected) {
        erwarteAnzahlKoernerImMaulUngleich(null, notExpected);
    }

    final void erwarteAnzahlKoernerImMaulUngleich(String error, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerImMaulUngleich(error, this, notExpected);
    }

    /**
     * The facing checks come as a pair per direction, an equal form and a Nicht form, for Nord,
     * West, Sued and Ost. Each short form passes null as the message to its long form.
     */
    final void erwarteBlickrichtungNord() {
        erwarteBlickrichtungNord(null);
    }

    final void erwarteBlickrichtungNord(String error) {
        HamsterErwartungen.erwarteBlickrichtungNord(error, this);
    }

    final void erwarteBlickrichtungNichtNord() {
        erwarteBlickrichtungNichtNord(null);
    }

    final void erwarteBlickrichtungNichtNord(String error) {
        HamsterErwartungen.erwarteBlickrichtungNichtNord(error, this);
    }

    final void erwarteBlickrichtungWest() {
        erwarteBlickrichtungWest(null);
    }

    final void erwarteBlickrichtungWest(String error) {
        HamsterErwartungen.erwarteBlickrichtungWest(error, this);
    }

    final void erwarteBlickrichtungNichtWest() {
        erwarteBlickrichtungNichtWest(null);
    }

    final void erwarteBlickrichtungNichtWest(String error) {
        HamsterErwartungen.erwarteBlickrichtungNichtWest(error, this);
    }

    final void erwarteBlickrichtungSued() {
        erwarteBlickrichtungSued(null);
    }

    final void erwarteBlickrichtungSued(String error) {
        HamsterErwartungen.erwarteBlickrichtungSued(error, this);
    }

    final void erwarteBlickrichtungNichtSued() {
        erwarteBlickrichtungNichtSued(null);
    }

    final void erwarteBlickrichtungNichtSued(String error) {
        HamsterErwartungen.erwarteBlickrichtungNichtSued(error, this);
    }

    final void erwarteBlickrichtungOst() {
        erwarteBlickrichtungOst(null);
    }

    final void erwarteBlickrichtungOst(String error) {
        HamsterErwartungen.erwarteBlickrichtungOst(error, this);
    }

    final void erwarteBlickrichtungNichtOst() {
        erwarteBlickrichtungNichtOst(null);
    }

    final void erwarteBlickrichtungNichtOst(String error) {
        HamsterErwartungen.erwarteBlickrichtungNichtOst(error, this);
    }

    /**
     * laufeBisMauer loops on vornFrei(), so when it returns, vornFrei() was false at its last
     * check. That makes erwarteNichtVornFrei a fitting check right after it.
     */
    final void erwarteVornFrei() {
        erwarteVornFrei(null);
    }

    final void erwarteVornFrei(String error) {
        HamsterErwartungen.erwarteVornFrei(error, this);
    }

    final void erwarteNichtVornFrei() {
        erwarteNichtVornFrei(null);
    }

    final void erwarteNichtVornFrei(String error) {
        HamsterErwartungen.erwarteNichtVornFrei(error, this);
    }

    /**
     * zaehleKoerner only returns once kornDa() is false, so erwarteNichtKornDa can follow a call
     * to it.
     */
    final void erwarteKornDa() {
        erwarteKornDa(null);
    }

    final void erwarteKornDa(String error) {
        HamsterErwartungen.erwarteKornDa(error, this);
    }

    final void erwarteNichtKornDa() {
        erwarteNichtKornDa(null);
    }

    final void erwarteNichtKornDa(String error) {
        HamsterErwartungen.erwarteNichtKornDa(error, this);
    }

    final void erwarteMaulLeer() {
        erwarteMaulLeer(null);
    }

    final void erwarteMaulLeer(String error) {
        HamsterErwartungen.erwarteMaulLeer(error, this);
    }

    final void erwarteNichtMaulLeer() {
        erwarteNichtMaulLeer(null);
    }

    final void erwarteNichtMaulLeer(String error) {
        HamsterErwartungen.erwarteNichtMaulLeer(error, this);
    }

    /**
     * From here on the checks concern the territory, not the hamster. Each reads the current
     * territory from the state manager on every call. The message-less forms call a separate
     * message-less HamsterErwartungen overload instead of passing null.
     */
    final void erwarteAnzahlReihenGleich(int expected) {
        HamsterErwartungen.erwarteAnzahlReihenGleich(this.territoryStateController.getStateManager().getTerritoryState(), expected);
    }

    final void erwarteAnzahlReihenGleich(String error, int expected) {
        HamsterErwartungen.erwarteAnzahlReihenGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), expected);
    }

    final void erwarteAnzahlReihenUngleich(int notExpected) {
        HamsterErwartungen.erwarteAnzahlReihenUngleich(this.territoryStateController.getStateManager().getTerritoryState(), notExpected);
    }

    final void erwarteAnzahlReihenUngleich(String error, int notExpected) {
        HamsterErwartungen.erwarteAnzahlReihenUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), notExpected);
    }

    final void erwarteAnzahlSpaltenGleich(int expected) {
        HamsterErwartungen.erwarteAnzahlSpaltenGleich(this.territoryStateController.getStateManager().getTerritoryState(), expected);
    }

    final void erwarteAnzahlSpaltenGleich(String error, int expected) {
        HamsterErwartungen.erwarteAnzahlSpaltenGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), expected);
    }

    final void erwarteAnzahlSpaltenUngleich(int notExpected) {
        HamsterErwartungen.erwarteAnzahlSpaltenUngleich(this.territoryStateController.getStateManager().getTerritoryState(), notExpected);
    }

    final void erwarteAnzahlSpaltenUngleich(String error, int notExpected) {
        HamsterErwartungen.erwarteAnzahlSpaltenUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), notExpected);
    }

    /**
     * Size checks take rows, then columns. For example, erwarteGroeszeGleich(5, 8) names 5 rows
     * and 8 columns of the current territory.
     */
    final void erwarteGroeszeGleich(int expectedRows, int expectedCols) {
        HamsterErwartungen.erwarteGroeszeGleich(this.territoryStateController.getStateManager().getTerritoryState(), expectedRows, expectedCols);
    }

    final void erwarteGroeszeGleich(String error, int expectedRows, int expectedCols) {
        HamsterErwartungen.erwarteGroeszeGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), expectedRows, expectedCols);
    }

    final void erwarteGroeszeUngleich(int notExpectedRows, int notExpectedCols) {
        HamsterErwartungen.erwarteGroeszeUngleich(this.territoryStateController.getStateManager().getTerritoryState(), notExpectedRows, notExpectedCols);
    }

    final void erwarteGroeszeUngleich(String error, int notExpectedRows, int notExpectedCols) {
        HamsterErwartungen.erwarteGroeszeUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), notExpectedRows, notExpectedCols);
    }

    /**
     * Tile checks take row, then column, then the count. For example,
     * erwarteAnzahlKoernerAufKachelGleich(1, 3, 2) names 2 grains on the tile in row 1, column 3
     * of the current territory.
     */
    final void erwarteAnzahlKoernerAufKachelGleich(int row, int col, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufKachelGleich(this.territoryStateController.getStateManager().getTerritoryState(), row, col, expected);
    }

    final void erwarteAnzahlKoernerAufKachelGleich(String error, int row, int col, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufKachelGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), row, col, expected);
    }

    final void erwarteAnzahlKoernerAufKachelUngleich(int row, int col, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufKachelUngleich(this.territoryStateController.getStateManager().getTerritoryState(), row, col, notExpected);
    }

    final void erwarteAnzahlKoernerAufKachelUngleich(String error, int row, int col, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufKachelUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), row, col, notExpected);
    }

    /**
     * Presence form of the tile check, taking no count; erwarteKeineKoernerAufKachel below is its
     * negative counterpart.
     */
    final void erwarteKoernerAufKachel(int row, int col) {
        HamsterErwartungen.erwarteKoernerAufKachel(this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    final void erwarteKoernerAufKachel(String error, int row, int col) {
        HamsterErwartungen.erwarteKoernerAufKachel(error, this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    final void erwarteKeineKoernerAufKachel(int row, int col) {
        HamsterErwartungen.erwarteKeineKoernerAufKachel(this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    final void erwarteKeineKoernerAufKachel(String error, int row, int col) {
        HamsterErwartungen.erwarteKeineKoernerAufKachel(error, this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    /**
     * Row grain checks take the row index first and the number second. The column checks below use
     * the same order with col in place of row.
     */
    final void erwarteAnzahlKoernerInReiheGleich(int row, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerInReiheGleich(this.territoryStateController.getStateManager().getTerritoryState(), row, expected);
    }

    final void erwarteAnzahlKoernerInReiheGleich(String error, int row, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerInReiheGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), row, expected);
    }

    final void erwarteAnzahlKoernerInReiheUngleich(int row, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerInReiheUngleich(this.territoryStateController.getStateManager().getTerritoryState(), row, notExpected);
    }

    final void erwarteAnzahlKoernerInReiheUngleich(String error, int row, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerInReiheUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), row, notExpected);
    }

    final void erwarteKoernerInReihe(int row, int expected) {
        HamsterErwartungen.erwarteKoernerInReihe(this.territoryStateController.getStateManager().getTerritoryState(), row);
    }

    final void erwarteKoernerInReihe(String error, int row, int expected) {
        HamsterErwartungen.erwarteKoernerInReihe(error, this.territoryStateController.getStateManager().getTerritoryState(), row);
    }

    /**
     * Takes only a row index and forwards the current territory together with that row.
     */
    final void erwarteKeineKoernerInReihe(int row) {
        HamsterErwartungen.erwarteKeineKoernerInReihe(this.territoryStateController.getStateManager().getTerritoryState(), row);
    }

    final void erwarteKeineKoernerInReihe(String error, int row) {
        HamsterErwartungen.erwarteKeineKoernerInReihe(error, this.territoryStateController.getStateManager().getTerritoryState(), row);
    }

    final void erwarteAnzahlKoernerInSpalteGleich(int col, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerInSpalteGleich(this.territoryStateController.getStateManager().getTerritoryState(), col, expected);
    }

    final void erwarteAnzahlKoernerInSpalteGleich(String error, int col, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerInSpalteGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), col, expected);
    }

    final void erwarteAnzahlKoernerInSpalteUngleich(int col, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerInSpalteUngleich(this.territoryStateController.getStateManager().getTerritoryState(), col, notExpected);
    }

    final void erwarteAnzahlKoernerInSpalteUngleich(String error, int col, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerInSpalteUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), col, notExpected);
    }

    final void erwarteKoernerInSpalte(int col) {
        HamsterErwartungen.erwarteKoernerInSpalte(this.territoryStateController.getStateManager().getTerritoryState(), col);
    }

    final void erwarteKoernerInSpalte(String error, int col) {
        HamsterErwartungen.erwarteKoernerInSpalte(error, this.territoryStateController.getStateManager().getTerritoryState(), col);
    }

    final void erwarteKeineKoernerInSpalte(int col) {
        HamsterErwartungen.erwarteKeineKoernerInSpalte(this.territoryStateController.getStateManager().getTerritoryState(), col);
    }

    final void erwarteKeineKoernerInSpalte(String error, int col) {
        HamsterErwartungen.erwarteKeineKoernerInSpalte(error, this.territoryStateController.getStateManager().getTerritoryState(), col);
    }

    /**
     * Whole-territory grain checks take no coordinates and forward only the current territory and
     * the number.
     */
    final void erwarteAnzahlKoernerAufTerritoriumGleich(int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufTerritoriumGleich(this.territoryStateController.getStateManager().getTerritoryState(), expected);
    }

    final void erwarteAnzahlKoernerAufTerritoriumGleich(String error, int expected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufTerritoriumGleich(error, this.territoryStateController.getStateManager().getTerritoryState(), expected);
    }

    final void erwarteAnzahlKoernerAufTerritoriumUngleich(int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufTerritoriumUngleich(this.territoryStateController.getStateManager().getTerritoryState(), notExpected);
    }

    final void erwarteAnzahlKoernerAufTerritoriumUngleich(String error, int notExpected) {
        HamsterErwartungen.erwarteAnzahlKoernerAufTerritoriumUngleich(error, this.territoryStateController.getStateManager().getTerritoryState(), notExpected);
    }

    /**
     * Presence and absence forms for the whole territory take no number at all, only the current
     * territory and an optional message.
     */
    final void erwarteKoernerAufTerritorium() {
        HamsterErwartungen.erwarteKoernerAufTerritorium(this.territoryStateController.getStateManager().getTerritoryState());
    }

    final void erwarteKoernerAufTerritorium(String error) {
        HamsterErwartungen.erwarteKoernerAufTerritorium(error, this.territoryStateController.getStateManager().getTerritoryState());
    }

    final void erwarteKeineKoernerAufTerritorium() {
        HamsterErwartungen.erwarteKeineKoernerAufTerritorium(this.territoryStateController.getStateManager().getTerritoryState());
    }

    final void erwarteKeineKoernerAufTerritorium(String error) {
        HamsterErwartungen.erwarteKeineKoernerAufTerritorium(error, this.territoryStateController.getStateManager().getTerritoryState());
    }

    /**
     * Wall checks take row, then column, like the tile grain checks, and also read the territory
     * that is current at call time.
     */
    final void erwarteMauerAufKachel(int row, int col) {
        HamsterErwartungen.erwarteMauerAufKachel(this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    final void erwarteMauerAufKachel(String error, int row, int col) {
        HamsterErwartungen.erwarteMauerAufKachel(error, this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    final void erwarteKeineMauerAufKachel(int row, int col) {
        HamsterErwartungen.erwarteKeineMauerAufKachel(this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }

    final void erwarteKeineMauerAufKachel(String error, int row, int col) {
        HamsterErwartungen.erwarteKeineMauerAufKachel(error, this.territoryStateController.getStateManager().getTerritoryState(), row, col);
    }
}
