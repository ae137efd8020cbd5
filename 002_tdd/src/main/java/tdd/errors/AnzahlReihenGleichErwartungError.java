package tdd.errors;

/**
 * Class AnzahlReihenGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die erwartete Anzahl von
 * Reihen abweicht.
 * 
 * 
 *
 */

public class AnzahlReihenGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -1060354445675928997L;

	public static final String FORMAT = "Es wurde %d Zeilen erwartet. Es sind aber %d Zeilen.";

	/**
	 * Konstruktor.
	 * 
	 * @param prefix           die Voraussetzungen
	 * @param erwarteteZeilen  die erwartete Anzahl von Zeilen
	 * @param zeilen           die Anzahl von Zeilen, die vorliegt
	 */
	public AnzahlReihenGleichErwartungError(String prefix, int erwarteteZeilen, int zeilen) {
		// Expected rows come first and actual rows second. For example, (p, 5, 4) yields "Es wurde
		// 5 Zeilen erwartet. Es sind aber 4 Zeilen." GroeszeGleichErwartungError nests this type.
		super(String.format(FORMAT, erwarteteZeilen, zeilen), prefix);
	}

}
