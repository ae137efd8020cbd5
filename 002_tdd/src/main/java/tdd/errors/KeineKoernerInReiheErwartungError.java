package tdd.errors;

/**
 * Class KeineKoernerInReiheErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn keine Körner in einer Reihe
 * erwartet sind.
 * 
 * 
 *
 */
public class KeineKoernerInReiheErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden keine Körner in der Zeile %d.";

    /**
     * Konstruktor.
     * 
     * @param prefix        die Voraussetzungen
     * @param zeile die betroffene Zeile
     */
    public KeineKoernerInReiheErwartungError(String prefix, int zeile) {
        // The row index is the only formatted value. For example, (p, 4) yields "Erwartet wurden
        // keine Körner in der Zeile 4."
        super(String.format(FORMAT, zeile), prefix);
    }

}
