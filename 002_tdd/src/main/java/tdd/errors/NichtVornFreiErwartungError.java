package tdd.errors;

/**
 * Class NichtVornFreiErwartungError repräsentiert einen
 * {@link ErwartungError}, wenn erwartet wird, dass vorne nicht frei ist, es aber frei ist.
 * 
 *
 */
public class NichtVornFreiErwartungError extends ErwartungError {

    private static final long serialVersionUID = -6892085761855480160L;

    public static final String TEXT = "Erwartet wurde das nicht vorne frei ist. Es ist aber vorne frei.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public NichtVornFreiErwartungError(String prefix) {
        // Only the prefix varies. TEXT is formatted without arguments, so adding a % specifier
        // would make this constructor throw.
        super(String.format(TEXT), prefix);
    }

}
