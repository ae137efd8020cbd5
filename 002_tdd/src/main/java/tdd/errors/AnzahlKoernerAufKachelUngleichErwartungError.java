package tdd.errors;

/**
 * Class AnzahlKoernerAufKachelUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn auf einer Kachel die
 * nicht erwartete Anzahl vorliegt.
 * 
 *
 */

public class AnzahlKoernerAufKachelUngleichErwartungError extends ErwartungError {
	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es sind %d Körner auf der Kachel an Position (%d, %d).";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param anzahlKörner           die Anzahl der Körner
	 * @param zeile                  die Zeile der Kachel
	 * @param spalte                 die Spalte der Kachel
	 */
	public AnzahlKoernerAufKachelUngleichErwartungError(String prefix, int anzahlKörner, int zeile, int spalte) {
		// Only the actual count and the position are reported. For example, (p, 5, 0, 1) yields
		// "Es sind 5 Körner auf der Kachel an Position (0, 1)." The prefix is forwarded unchanged.
		super(String.format(FORMAT, anzahlKörner, zeile, spalte), prefix);
	}
	
}
