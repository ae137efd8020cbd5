package tdd.errors;

/**
 * Class AnzahlKoernerInReiheUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn in einer Reihe die
 * nicht erwartete Anzahl vorliegt.
 * 
 *
 */

public class AnzahlKoernerInReiheUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es sind %d Körner in der Zeile %d.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param anzahlKörner           die Anzahl der Körner
	 * @param zeile                  die Zeile der Kachel   
	 */
	public AnzahlKoernerInReiheUngleichErwartungError(String prefix, int anzahlKörner, int zeile) {
		// The count comes before the row, as in FORMAT. For example, (p, 4, 1) yields "Es sind 4
		// Körner in der Zeile 1." The prefix is forwarded unchanged.
		super(String.format(FORMAT, anzahlKörner, zeile), prefix);
	}
	
}
