/*
 * Reports that a value the test wanted to avoid did occur; the public boolean and long
 * constructors turn both values into text and delegate to the private String constructor.
 */
package tdd.errors;

/**
 * Ein Wert wurde nicht erwartet, ist aber aufgetreten.
 */
public class UngleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = 8042366472377592103L;
    
    public static final String FORMAT = "Erwartet wurde nicht der Wert: %s, Ist-Wert: %s";

    /**
     * Reachable only through the typed constructors; int arguments widen to long, e.g. (3, 3, t)
     * gives "Erwartet wurde nicht der Wert: 3, Ist-Wert: 3".
     */
    private UngleichErwartungError(String unerwartet, String ist, String title) {
        super(String.format(FORMAT, unerwartet, ist), title);
    }
    
    public UngleichErwartungError(boolean unerwartet, boolean ist, String title) {
        this(String.valueOf(unerwartet), String.valueOf(ist), title);
    }
    
    public UngleichErwartungError(long unerwartet, long ist, String title) {
        this(String.valueOf(unerwartet), String.valueOf(ist), title);
    }

}
