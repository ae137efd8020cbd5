package tdd.errors;

/**
 * Repräsentiert Ausnahme-Zustand, unerwartete Körner auf einer bestimmten
 * Kachel.
 * 
 * 
 *
 */
public class KeineKoernerAufKachelErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden keine Körner auf der Kachel an der Position (%d, %d).";

    /**
     * Konstruktor.
     * 
     * @param prefix   die Voraussetzungen
     * @param rowIndex (zeilenIndex) Der Zeilenindex
     * @param colIndex (spaltenIndex) Der Spaltenindex
     */
    public KeineKoernerAufKachelErwartungError(String prefix, int rowIndex, int colIndex) {
        // The row comes first, then the column. For example, (p, 2, 5) yields "Erwartet wurden
        // keine Körner auf der Kachel an der Position (2, 5)."
        super(String.format(FORMAT, rowIndex, colIndex), prefix);
    }

}
