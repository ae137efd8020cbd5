package tdd.errors;

/**
 * Class AnzahlReihenUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die nicht erwartete Anzahl von
 * Reihen vorliegt.
 * 
 * 
 *
 */

public class AnzahlReihenUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -1060354445675928997L;

	public static final String FORMAT = "Es wurde nicht %d Zeilen erwartet.";

	/**
	 * Konstruktor.
	 * 
	 * @param prefix  die Voraussetzungen
	 * @param zeilen  die Anzahl von Zeilen, die vorliegt
	 */
	public AnzahlReihenUngleichErwartungError(String prefix, int zeilen) {
		// The single count is the value that was not expected. For example, (p, 3) yields "Es
		// wurde nicht 3 Zeilen erwartet."
		super(String.format(FORMAT, zeilen), prefix);
	}

}
