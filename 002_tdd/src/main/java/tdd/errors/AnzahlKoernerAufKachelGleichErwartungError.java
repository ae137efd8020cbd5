package tdd.errors;

/**
 * Class AnzahlKoernerAufKachelGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn auf einer Kachel die
 * erwartete Anzahl abweicht.
 * 
 *
 */
public class AnzahlKoernerAufKachelGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es wurden %d Körner auf der Kachel (%d, %d) erwartet. Es sind aber %d Körner auf der Kachel";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param erwarteteAnzahlKörner  die erwartete Anzahl
	 * @param anzahlKörner           die Anzahl der Körner
	 * @param zeile                  die Zeile der Kachel
	 * @param spalte                 die Spalte der Kachel
	 */
	public AnzahlKoernerAufKachelGleichErwartungError(String prefix, int erwarteteAnzahlKörner, int anzahlKörner, int zeile, int spalte) {
		// Arguments are reordered to match FORMAT: expected count, row, column, actual count. For
		// example, (p, 3, 1, 2, 4) yields "3 Körner auf der Kachel (2, 4) erwartet ... 1 Körner".
		super(String.format(FORMAT, erwarteteAnzahlKörner, zeile, spalte, anzahlKörner), prefix);
	}
	
}
