/*
 * Expectation error with a fixed message and a null title, used when not every territory was
 * reached; FORMAT has no placeholders.
 */
package tdd.errors;

/**
 * Nicht alle Territorien wurde besucht.
 */
public class TerritoriumErreichtErwartungError extends ErwartungError {

    private static final long serialVersionUID = 7276827491243382117L;

    public static final String FORMAT = "Es wurden nicht alle Territorium erreicht.";

    public TerritoriumErreichtErwartungError() {
        super(String.format(FORMAT), null);
    }
}
