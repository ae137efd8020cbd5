package tdd.errors;

/**
 * Class MethodenAufrufErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn ein bestimmter Methodenaufruf
 * nicht ausgeführt werden konnte.
 * 
 * 
 */
public class MethodenAufrufErwartungError extends ErwartungError {

    private static final long serialVersionUID = 6620776192810154355L;

    public static final String FORMAT = "Der Aufruf von %s konnte nicht ausgeführt werden.";

    /**
     * Konstruktor.
     * 
     * @param methodCall      {@code String} der Aufruf der Methode
     */
    public MethodenAufrufErwartungError(String methodCall) {
        // The call text is inserted verbatim via %s, and null is always passed as the prefix. A
        // null call prints "null".
        super(String.format(FORMAT, methodCall), null);
    }
}
