package tdd.errors;

/**
 * Class AnzahlKoernerAufTerritoriumlUngleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn auf dem Territorium die nicht
 * erwartete Anzahl vorliegt.
 *
 * 
 *
 */
public class AnzahlKoernerAufTerritoriumlUngleichErwartungError extends ErwartungError {

	private static final long serialVersionUID = -2550021874481575057L;

	public static final String FORMAT = "Es sind %d Körner auf dem Feld.";

	/**
	 * @param prefix                 die Voraussetzungen
	 * @param anzahlKörner           die Anzahl der Körner
	 */
	public AnzahlKoernerAufTerritoriumlUngleichErwartungError(String prefix, int anzahlKörner) {
		// The message states only the actual total. For example, (p, 0) yields "Es sind 0 Körner
		// auf dem Feld." The prefix is forwarded unchanged.
		super(String.format(FORMAT, anzahlKörner), prefix);
	}
	
}
