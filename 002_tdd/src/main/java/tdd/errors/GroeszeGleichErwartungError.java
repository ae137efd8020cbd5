package tdd.errors;

/**
 * Class GroeszeGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die Größe des Territoriums abweicht.
 * 
 * 
 *
 */

public class GroeszeGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -1060354445675928997L;

	public static final String FORMAT = "Es wurde eine andere Größe erwartet.\n\n%s";

	/**
	 * Konstruktor.
	 * 
	 * @param prefix die Voraussetzungen
	 * @param error  {@code AnzahlReihenGleichErwartungError}
	 */
	
	public GroeszeGleichErwartungError(String prefix, AnzahlReihenGleichErwartungError error) {
		// The nested error is rendered through %s after a blank line, so its full text appears
		// below the headline. A null error prints "null".
		super(String.format(FORMAT, error), prefix);
	}

	/**
	 * Konstruktor.
	 * 
	 * @param prefix die Voraussetzungen
	 * @param error  {@code AnzahlSpaltenGleichErwartungError}
	 */
	
	public GroeszeGleichErwartungError(String prefix, AnzahlSpaltenGleichErwartungError error) {
		// This uses the same layout for a column mismatch. The separate overloads restrict the
		// nested type to row or column errors.
		super(String.format(FORMAT, error), prefix);
	}

}
