package tdd.errors;

/**
 * Class AnzahlSpaltenGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die erwartete Anzahl von
 * Spalten abweicht.
 * 
 * 
 *
 */

public class AnzahlSpaltenGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -1060354445675928997L;

	public static final String FORMAT = "Es wurde %d Spalten erwartet. Es sind aber %d Spalten.";

	/**
	 * Konstruktor.
	 * 
	 * @param prefix           die Voraussetzungen
	 * @param erwarteteSpalten die erwartete Anzahl von Spalten
	 * @param spalten          die Anzahl von Spalten, die vorliegt
	 */
	
	public AnzahlSpaltenGleichErwartungError(String prefix, int erwarteteSpalten, int spalten) {
		// Expected columns come first and actual columns second. For example, (p, 6, 5) yields "Es
		// wurde 6 Spalten erwartet. Es sind aber 5 Spalten." GroeszeGleichErwartungError nests
		// this type.
		super(String.format(FORMAT, erwarteteSpalten, spalten), prefix);
	}

}
