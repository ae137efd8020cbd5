package tdd.errors;

/**
 * Class MauerAufKachelErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn eine Mauer auf einer Kachel
 * erwartet wird, aber keine da ist.
 * 
 *
 */
public class MauerAufKachelErwartungError extends ErwartungError {

	private static final long serialVersionUID = 7048636300987897892L;

	public static final String FORMAT = "Erwartet wurde eine Mauer auf der Kachel an der Position (%d, %d).";

	/**
	 * Konstruktor.
	 * 
	 * @param row         Der Zeilenindex
	 * @param column   Der Spaltenindex
	 * @param prefix die Voraussetzungen
	 */
	public MauerAufKachelErwartungError(int row, int column, String prefix) {
		// The prefix comes last, after row and column. For example, (4, 1, p) yields "Erwartet
		// wurde eine Mauer auf der Kachel an der Position (4, 1)."
		super(String.format(FORMAT, row, column), prefix);
	}

}
