package tdd.errors;

/**
 * Es wurde keine Position in der angegebenen Zeile erwartet.
 */
public class ReiheUngleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = -8710463029344219627L;
    
    public static final String FORMAT = "Es wurde nicht eine Position in der Zeile %d erwartet.";

    /**
     * Reports the row where a position turned up although none was expected there.
     */
    public ReiheUngleichErwartungError(String title, int row) {
        super(String.format(FORMAT, row), title);
    }

}
