package tdd.errors;

/**
 * Class KoernerInSpalteErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn Körner in einer Spalte
 * erwartet sind.
 * 
 * 
 *
 */
public class KoernerInSpalteErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden Körner in der Spalte %d.";

    /**
     * Konstruktor.
     * 
     * @param prefix        die Voraussetzungen
     * @param spalte die betroffene Spalte
     */
    public KoernerInSpalteErwartungError(String prefix, int spalte) {
        // Only the column is formatted. For example, (p, 5) yields "Erwartet wurden Körner in der
        // Spalte 5."
        super(String.format(FORMAT, spalte), prefix);
    }

}
