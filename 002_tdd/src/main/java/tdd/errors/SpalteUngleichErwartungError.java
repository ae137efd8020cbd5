package tdd.errors;

/**
 * Es wurde keine Position in der angegebenen Spalte erwartet.
 */
public class SpalteUngleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = -8710463029344219627L;
    
    public static final String FORMAT = "Es wurde nicht eine Position in der Spalte %d erwartet.";

    /**
     * Reports the column where a position turned up although none was expected there.
     */
    public SpalteUngleichErwartungError(String title, int col) {
        super(String.format(FORMAT, col), title);
    }

}
