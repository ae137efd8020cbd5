package tdd.errors;

/**
 * Class BlickrichtungNichtErwartungError repräsentiert einen
 * {@link ErwartungError}, wenn eine nicht erwartete Blickrichtung vorliegt
 *
 * 
 */

public class BlickrichtungNichtErwartungError extends ErwartungError {
    private static final long serialVersionUID = -3241771354000754860L;

    public static final String FORMAT = "Erwartet wurde nicht die Blickrichtung nach %s";

    /**
     * Konstruktor.
     * 
     * @param blickrichtung die nicht erwartete Blickrichtung
     * @param prefix        die Voraussetzungen
     */
    public BlickrichtungNichtErwartungError(String blickrichtung, String prefix) {
        // The order matches BlickrichtungErwartungError: direction first, prefix second. Both are
        // Strings, so a swap compiles silently.
        super(String.format(FORMAT, blickrichtung), prefix);
    }
}
