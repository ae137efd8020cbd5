package tdd.errors;

/**
 * Class AnzahlKoernerImMaulGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn im Maul des Hamsters die
 * erwartete Anzahl abweicht.
 * 
 *
 */

public class AnzahlKoernerImMaulGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es wurden %d Körner im Maul erwatet. Es sind aber %d Körner im Maul";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param erwarteteAnzahlKörner  die erwartete Anzahl der Körner
	 * @param anzahlKörner           die Anzahl der Körner
	 */
	public AnzahlKoernerImMaulGleichErwartungError(String prefix, int erwarteteAnzahlKörner, int anzahlKörner) {
		// The order is expected, then actual. Swapping the two int arguments still compiles but
		// inverts the message: (p, 2, 0) means 2 expected and 0 found.
		super(String.format(FORMAT, erwarteteAnzahlKörner, anzahlKörner), prefix);
	}
	
}
