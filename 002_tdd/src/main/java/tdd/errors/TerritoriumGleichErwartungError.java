/*
 * Wraps a more specific expectation error (size, grain count, wall or hamster mismatch) in a
 * general message that another territory was expected.
 */
package tdd.errors;

/**
 * Es wurde ein bestimmtes Territorium erwartet.
 */
public class TerritoriumGleichErwartungError extends ErwartungError {

    private static final long serialVersionUID = 4505332585260859713L;

    public static final String FORMAT = "Es wurde ein anderes Territorium erwartet.\n\n%s";

    /**
     * Each constructor places the nested error's toString text into %s after two line breaks and
     * passes the title on unchanged.
     */
    public TerritoriumGleichErwartungError(String title, GroeszeGleichErwartungError e) {
        super(String.format(FORMAT, e), title);
    }

    public TerritoriumGleichErwartungError(String title, AnzahlKoernerAufKachelGleichErwartungError e) {
        super(String.format(FORMAT, e), title);
    }

    public TerritoriumGleichErwartungError(String title, MauerAufKachelErwartungError e) {
        super(String.format(FORMAT, e), title);
    }

    public TerritoriumGleichErwartungError(String title, HamsterGleichErwartungError e) {
        super(String.format(FORMAT, e), title);
    }
}
