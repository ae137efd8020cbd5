package tdd.errors;

/**
 * Class GroeszeUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn eine nicht erwartete Größe vorliegt.
 * 
 * 
 *
 */

public class GroeszeUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -1060354445675928997L;

	public static final String FORMAT = "Es wurde nicht eine Größe von %d Zeilen und %d Spalten erwartet.";

	/**
	 * Konstruktor.
	 * 
	 * @param prefix   die Voraussetzungen
	 * @param zeilen   die Anzahl der Zeilen
	 * @param spalten  die Anzahl der Spalten
	 */
	
	public GroeszeUngleichErwartungError(String prefix, int zeilen, int spalten) {
        // Rows come first, then columns. For example, (p, 3, 4) yields "Es wurde nicht eine Größe
        // von 3 Zeilen und 4 Spalten erwartet."
        super(String.format(FORMAT, zeilen, spalten), prefix);
    }

}
