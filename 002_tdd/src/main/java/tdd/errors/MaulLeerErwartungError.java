package tdd.errors;

/**
 * Class MaulLeerErwartungError repräsentiert einen {@link ErwartungError}.
 * 
 *
 */
public class MaulLeerErwartungError extends ErwartungError {

    private static final long serialVersionUID = -6892085761855480160L;

    public static final String TEXT = "Erwartet wurde ein leeres Maul. Es ist aber nicht leer.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public MaulLeerErwartungError(String prefix) {
        // The message is fixed and only the prefix differs between instances. TEXT must stay free
        // of % specifiers.
        super(String.format(TEXT), prefix);
    }

}
