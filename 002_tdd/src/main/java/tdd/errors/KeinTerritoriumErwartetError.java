package tdd.errors;

/**
 * Class KeinTerritoriumErwartetError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn ein weiteres Territorium
 * nicht erwartet wird.
 * 
 * 
 *
 */

public class KeinTerritoriumErwartetError extends ErwartungError {

    private static final long serialVersionUID = -8981284981748782761L;

    public static final String FORMAT = "Es wurde kein weiteres Territroium erwartet.";

    /**
     * Konstruktor.
     */
    public KeinTerritoriumErwartetError() {
        // FORMAT has no specifiers, so it is emitted unchanged. Null is always passed as the
        // prefix.
        super(String.format(FORMAT), null);
    }
}
