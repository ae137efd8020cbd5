package tdd.errors;

/**
 * Class NichtKornDaErwartungError repraesentiert einen
 * {@link ErwartungError}, wenn kein Korn erwartet wird, aber eines da ist.
 *
 * 
 */

public class NichtKornDaErwartungError extends ErwartungError {
    private static final long serialVersionUID = -6892085761855480160L;

    public static final String TEXT = "Erwartet wurde das kein Korn da ist. Es ist aber ein Korn da.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public NichtKornDaErwartungError(String prefix) {
        // The message is fixed and formatted without arguments, so any % specifier added to TEXT
        // would throw here.
        super(String.format(TEXT), prefix);
    }

}
