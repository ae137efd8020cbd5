package tdd.errors;

/**
 * Class AnzahlSpaltenUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die nicht erwartete Anzahl von
 * Spalten vorliegt.
 * 
 * 
 *
 */

public class AnzahlSpaltenUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -1060354445675928997L;

	public static final String FORMAT = "Es wurde nicht %d Spalten erwartet.";

	/**
	 * Konstruktor.
	 * 
	 * @param prefix  die Voraussetzungen
	 * @param spalten die Anzahl von Spalten, die vorliegt
	 */
	
	public AnzahlSpaltenUngleichErwartungError(String prefix, int spalten) {
		// The single count is the number of columns that was not expected. For example, (p, 2)
		// yields "Es wurde nicht 2 Spalten erwartet."
		super(String.format(FORMAT, spalten), prefix);
	}

}
