package tdd.errors;

/**
 * Class KeineMauerAufKachelErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn keine Mauer auf einer Kachel
 * erwartet wird, aber eine da ist.
 * 
 *
 */
public class KeineMauerAufKachelErwartungError extends ErwartungError {

	private static final long serialVersionUID = 7048636300987897892L;

	public static final String FORMAT = "Erwartet wurde keine Mauer auf der Kachel an der Position (%d, %d).";

	/**
	 * Konstruktor.
	 * 
	 * @param row    Der Zeilenindex
	 * @param column Der Spaltenindex
	 * @param prefix die Voraussetzungen
	 */
	public KeineMauerAufKachelErwartungError(int row, int column, String prefix) {
		// The prefix comes last here, after row and column. For example, (1, 2, p) yields "...
		// keine Mauer auf der Kachel an der Position (1, 2)."
		super(String.format(FORMAT, row, column), prefix);
	}

}
