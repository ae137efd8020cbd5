package tdd.errors;

/**
 * Class HamsterGleichErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn die Daten des Hamsters
 * abweichen.
 * 
 * 
 *
 */

public class HamsterGleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = 4505332585260859713L;

    public static final String FORMAT = "Es wurde ein anderer Hamster-Zustand erwartet.\n\n%s";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     * @param e      {@link PositionGleichErwartungError}
     */
    
    public HamsterGleichErwartungError(String prefix, PositionGleichErwartungError e) {
        // Each overload wraps one nested error, rendered through %s after a blank line. The
        // overloads limit nesting to position, grains in the mouth, or direction.
        super(String.format(FORMAT, e), prefix);
    }

    /**
     * Konstruktor.
     * 
     * @param prefix      die Voraussetzungen
     * @param e           {@link AnzahlKoernerImMaulGleichErwartungError}
     */
    
    public HamsterGleichErwartungError(String prefix, AnzahlKoernerImMaulGleichErwartungError e) {
        super(String.format(FORMAT, e), prefix);
    }

    /**
     * Konstruktor.
     * 
     * @param prefix     die Voraussetzungen
     * @param e          {@link BlickrichtungErwartungError}
     */
    
    public HamsterGleichErwartungError(String prefix, BlickrichtungErwartungError e) {
        // A typed null argument prints "null" in the nested part of the message.
        super(String.format(FORMAT, e), prefix);
    }

}
