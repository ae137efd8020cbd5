package tdd.errors;

/**
 * Class AnzahlKoernerInReiheGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn in einer Reihe die erwartete
 * Anzahl abweicht.
 * 
 *
 */

public class AnzahlKoernerInReiheGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es wurden %d Körner in Zeile %d. Es sind aber %d Körner.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param erwarteteAnzahlKörner  die erwartete Anzahl der Körner
	 * @param anzahlKörner           die Anzahl der Körner
	 * @param zeile                  die Zeile der Kachel     
	 */
	public AnzahlKoernerInReiheGleichErwartungError(String prefix, int erwarteteAnzahlKörner, int anzahlKörner, int zeile) {
		// The row is placed between the two counts to match FORMAT. For example, (p, 2, 5, 3)
		// yields "Es wurden 2 Körner in Zeile 3. Es sind aber 5 Körner."
		super(String.format(FORMAT, erwarteteAnzahlKörner, zeile, anzahlKörner), prefix);
	}
	
}
