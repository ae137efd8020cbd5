package tdd.errors;

/**
 * Class KoernerInReiheErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn Körner in einer Reihe
 * erwartet sind.
 * 
 * 
 *
 */
public class KoernerInReiheErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden Körner in der Zeile %d.";

    /**
     * Konstruktor.
     * 
     * @param prefix        die Voraussetzungen
     * @param zeile die betroffene Zeile
     */
    public KoernerInReiheErwartungError(String prefix, int zeile) {
        // Only the row is formatted. For example, (p, 2) yields "Erwartet wurden Körner in der
        // Zeile 2."
        super(String.format(FORMAT, zeile), prefix);
    }

}
