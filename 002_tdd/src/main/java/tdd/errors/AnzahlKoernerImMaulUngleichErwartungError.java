package tdd.errors;

/**
 * Class AnzahlKoernerImMaulUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn im Maul des Hamsters die
 * nicht erwartete Anzahl vorliegt.
 * 
 *
 */

public class AnzahlKoernerImMaulUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es sind %d Körner im Maul.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param anzahlKörner           die Anzahl der Körner
	 */
	public AnzahlKoernerImMaulUngleichErwartungError(String prefix, int anzahlKörner) {
		// Only the actual count appears. For example, (p, 3) yields "Es sind 3 Körner im Maul."
		// The prefix is forwarded unchanged.
		super(String.format(FORMAT, anzahlKörner), prefix);
	}
	
}
