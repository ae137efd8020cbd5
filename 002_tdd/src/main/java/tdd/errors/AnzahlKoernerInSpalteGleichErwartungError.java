package tdd.errors;

/**
 * Class AnzahlKoernerInSpalteGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn in einer Spalte die erwartete
 * Anzahl abweicht.
 * 
 *
 */

public class AnzahlKoernerInSpalteGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es wurden %d Körner in Spalte %d. Es sind aber %d Körner.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param erwarteteAnzahlKörner  die erwartete Anzahl der Körner
	 * @param anzahlKörner           die Anzahl der Körner
	 * @param spalte                 die Spalte der Kachel     
	 */
	public AnzahlKoernerInSpalteGleichErwartungError(String prefix, int erwarteteAnzahlKörner, int anzahlKörner, int spalte) {
		// The column is placed between the two counts to match FORMAT. For example, (p, 1, 0, 6)
		// yields "Es wurden 1 Körner in Spalte 6. Es sind aber 0 Körner."
		super(String.format(FORMAT, erwarteteAnzahlKörner, spalte, anzahlKörner), prefix);
	}
	
}
