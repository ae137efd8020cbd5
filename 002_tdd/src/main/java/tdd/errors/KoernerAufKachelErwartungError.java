package tdd.errors;

/**
 * Class KoernerAufKachelErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn Körner auf einer bestimmten
 * Kachel erwartet sind.
 * 
 *
 */
public class KoernerAufKachelErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden Körner auf der Kachel an Positon (%d, %d).";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     * @param zeile    Der Zeilenindex
     * @param spalte Der Spaltenindex
     */
    public KoernerAufKachelErwartungError(String prefix, int zeile, int spalte) {
        // The row is formatted first and the column second. For example, (p, 0, 3) places "(0, 3)"
        // at the end of the message.
        super(String.format(FORMAT, zeile, spalte), prefix);
    }

}
