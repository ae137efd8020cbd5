package tdd.errors;

/**
 * Class PositionGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die Position des Hamsters
 * abweicht.
 * 
 * 
 *
 */
public class PositionGleichErwartungError extends ErwartungError {

    private static final long serialVersionUID = -1060354445675928997L;

    public static final String FORMAT = "Es wurde eine andere Position erwartet.\n\n%s";

    /**
     * Konstruktor mit Informationen über Vorbedingungen, die zum Fehler geführt
     * haben.
     * 
     * @param prefix die Voraussetzungen
     * @param e      {@link ReiheGleichErwartungError}
     */
    
    public PositionGleichErwartungError(String prefix, ReiheGleichErwartungError e) {
        // The nested row error is rendered via %s after a blank line. This error can itself be
        // nested in HamsterGleichErwartungError.
        super(String.format(FORMAT, e), prefix);
    }

    /**
     * Konstruktor mit Informationen über Vorbedingungen, die zum Fehler geführt
     * haben.
     * 
     * @param prefix die Voraussetzungen
     * @param e      {@link SpalteGleichErwartungError}
     */
    
    public PositionGleichErwartungError(String prefix, SpalteGleichErwartungError e) {
        // This uses the same layout for a column mismatch. A typed null nested error prints "null"
        // below the headline.
        super(String.format(FORMAT, e), prefix);
    }

}
