/*
 * Builds an expectation error for a position in the wrong column; FORMAT takes the expected column
 * first and the actual one second, so (t, 1, 3) reads "Spalte 1 erwartet ... in Spalte 3".
 */
package tdd.errors;

/**
 * Es wurde eine Position in einer anderen Spalte erwartet.
 */
public class SpalteGleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = -8710463029344219627L;
    
    public static final String FORMAT = "Es wurde eine Position in der Spalte %d erwartet. Die Position ist aber in Spalte %d.";

    public SpalteGleichErwartungError(String title, int expectedCol, int col) {
        super(String.format(FORMAT, expectedCol, col), title);
    }

}
