package tdd.errors;

/**
 * Class AnzahlKoernerAufTerritoriumlGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn auf dem Territorium die
 * erwartete Anzahl abweicht.
 * 
 *
 */

public class AnzahlKoernerAufTerritoriumlGleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es wurden %d Körner auf dem Feld erwatet. Es sind aber %d Körner auf dem Feld.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param erwarteteAnzahlKörner  die erwartete Anzahl der Körner
	 * @param anzahlKörner           die Anzahl der Körner
	 */
	public AnzahlKoernerAufTerritoriumlGleichErwartungError(String prefix, int erwarteteAnzahlKörner, int anzahlKörner) {
		// FORMAT takes the expected count first and the actual count second. For example, (p, 4,
		// 7) reads "Es wurden 4 Körner ... Es sind aber 7 Körner auf dem Feld."
		super(String.format(FORMAT, erwarteteAnzahlKörner, anzahlKörner), prefix);
	}
	
}
