/*
 * Builds an expectation error for a position that was not expected; row and column fill the two %d
 * slots of FORMAT in that order.
 */
package tdd.errors;

/**
 * Es wurde nicht die angegebene Position erwartet.
 */
public class PositionUngleichErwartungError extends ErwartungError {

    private static final long serialVersionUID = -1060354445675928997L;

    public static final String FORMAT = "Es wurde nicht die Position in Zeile %d und Spalte %d erwartet";

    public PositionUngleichErwartungError(String title, int row, int col) {
        super(String.format(FORMAT, row, col), title);
    }
}
