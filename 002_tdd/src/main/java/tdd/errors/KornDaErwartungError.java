package tdd.errors;

/**
 * Class KornDaErwartungError repraesentiert einen
 * {@link ErwartungError}, wenn ein Korn erwartet wird, aber keines da ist.
 * 
 * 
 *
 */

public class KornDaErwartungError extends ErwartungError {
    private static final long serialVersionUID = -6892085761855480160L;

    public static final String TEXT = "Erwartet wurde das ein Korn da ist. Es ist aber kein Korn da.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public KornDaErwartungError(String prefix) {
        // This is fixed text without arguments. A % specifier added to TEXT would make this
        // constructor throw.
        super(String.format(TEXT), prefix);
    }

}
