package tdd.errors;

/**
 * Class KeineKoernerInSpalteErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn keine Körner in einer Spalte
 * erwartet sind.
 * 
 * 
 *
 */
public class KeineKoernerInSpalteErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden keine Körner in der Spalte %d.";

    /**
     * Konstruktor.
     * 
     * @param prefix        die Voraussetzungen
     * @param spalte die betroffene Spalte
     */
    public KeineKoernerInSpalteErwartungError(String prefix, int spalte) {
        // The column index is the only formatted value. For example, (p, 1) yields "Erwartet
        // wurden keine Körner in der Spalte 1."
        super(String.format(FORMAT, spalte), prefix);
    }

}
