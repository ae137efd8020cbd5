/*
 * Builds an expectation error for a position in the wrong row; FORMAT takes the expected row first
 * and the actual row second, so (t, 2, 4) reads "Reihe 2 erwartet ... in Reihe 4".
 */
package tdd.errors;

/**
 * Es wurde eine Position in einer anderen Reihe erwartet.
 */
public class ReiheGleichErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = -8710463029344219627L;
    
    public static final String FORMAT = "Es wurde eine Position in der Reihe %d erwartet. Die Position ist aber in Reihe %d.";

    public ReiheGleichErwartungError(String title, int expectedRow, int row) {
        super(String.format(FORMAT, expectedRow, row), title);
    }

}
