package tdd.errors;

/**
 * Class NichtMaulLeerErwartungError repräsentiert einen
 * {@link ErwartungError}, wenn ein nicht leeres Maul erwartet wird, es aber leer ist.
 * 
 *
 */
public class NichtMaulLeerErwartungError extends ErwartungError {

    private static final long serialVersionUID = -6892085761855480160L;

    public static final String TEXT = "Erwartet wurde ein nicht leeres Maul. Es ist aber leer.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public NichtMaulLeerErwartungError(String prefix) {
        // Only the prefix varies. TEXT is formatted without arguments and must therefore contain
        // no % specifier.
        super(String.format(TEXT), prefix);
    }

}
