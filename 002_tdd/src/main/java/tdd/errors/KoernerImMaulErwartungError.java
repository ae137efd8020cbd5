package tdd.errors;

/**
 * Class KoernerImMaulErwartungError repräsentiert einen {@link ErwartungError}.
 * 
 *
 */
public class KoernerImMaulErwartungError extends ErwartungError {

    private static final long serialVersionUID = -6892085761855480160L;

    public static final String TEXT = "Erwartet wurden Körner im Maul. Es sind aber keine Körner im Maul.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public KoernerImMaulErwartungError(String prefix) {
        // TEXT is passed through String.format without arguments, so it must stay free of %
        // specifiers.
        super(String.format(TEXT), prefix);
    }

}
