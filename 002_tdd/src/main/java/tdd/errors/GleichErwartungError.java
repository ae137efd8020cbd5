package tdd.errors;

/**
 * Ein Wert wurde erwartet, es ist aber ein anderer aufgetreten.
 */
public class GleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = -3404518372040918215L;
    
    public static final String FORMAT = "Erwartet wurde der Wert: %s, Ist-Wert: %s";

    /**
     * Wie bei {@link UngleichErwartungError} steht der Titel am Ende.
     */
    public GleichErwartungError(long erwartet, long ist, String title) {
        super(String.format(FORMAT, erwartet, ist), title);
    }

}
