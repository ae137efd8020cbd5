package tdd.errors;

/**
 * Class FehlschlagError repräsentiert einen
 * {@link ErwartungError}, bei dem das Programm ein Fehlschlag ausgibt
 *
 *
 */

public class FehlschlagError extends ErwartungError {
    private static final long serialVersionUID = -1923545610175128515L;

    public static final String INFORMATION = "Fehlschlag";

    /**
     * Konstruktor.
     * 
     * @param prefix optionaler Text, der dem Fehler vorangestellt werden soll
     */
    public FehlschlagError(String prefix) {
        // The message is always the fixed text "Fehlschlag". Only the prefix varies between
        // instances.
        super(INFORMATION, prefix);
    }
}
