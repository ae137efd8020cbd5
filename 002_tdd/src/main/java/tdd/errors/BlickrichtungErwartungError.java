package tdd.errors;

/**
 * Class BlickrichtungErwartungError repräsentiert einen
 * {@link ErwartungError}, wenn nicht die erwartete Blickrichtung vorliegt
 *
 * 
 */

public class BlickrichtungErwartungError extends ErwartungError {
    private static final long serialVersionUID = -3241771354000754860L;

    public static final String FORMAT = "Erwartet wurde die Blickrichtung nach %s";

    /**
     * Konstruktor.
     * 
     * @param blickrichtung die erwartete Blickrichtung
     * @param prefix        die Voraussetzungen
     */
    public BlickrichtungErwartungError(String blickrichtung, String prefix) {
        // Both parameters are Strings, so swapping them still compiles. The direction comes first
        // and is the only value formatted.
        super(String.format(FORMAT, blickrichtung), prefix);
    }
}
