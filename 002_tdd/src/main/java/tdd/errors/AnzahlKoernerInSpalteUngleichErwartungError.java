package tdd.errors;

/**
 * Class AnzahlKoernerInSpalteUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn in einer Spalte die
 * nicht erwartete Anzahl vorliegt.
 * 
 *
 */

public class AnzahlKoernerInSpalteUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es sind %d Körner in der Spalte %d.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param anzahlKörner           die Anzahl der Körner
	 * @param spalte                 die Spalte der Kachel     
	 */
	public AnzahlKoernerInSpalteUngleichErwartungError(String prefix, int anzahlKörner, int spalte) {
		// The count comes before the column, as in FORMAT. For example, (p, 2, 3) yields "Es sind
		// 2 Körner in der Spalte 3." The prefix is forwarded unchanged.
		super(String.format(FORMAT, anzahlKörner, spalte), prefix);
	}
	
}
