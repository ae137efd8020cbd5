package tdd.errors;

/**
 * Class KeineKoernerImMaulErwartungError repräsentiert einen {@link ErwartungError}
 * und wird ausgeworfen, wenn keine Körner im Maul erwartet sind.
 * 
 * 
 *
 */
public class KeineKoernerImMaulErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden keine Körner im Maul. Es sind aber %d Körner im Maul.";

    /**
     * Konstruktor.
     * 
     * @param prefix      die Voraussetzungen
     * @param körnerImMaul Anzahl der Körner im Maul
     */
    public KeineKoernerImMaulErwartungError(int körnerImMaul, String prefix) {
        // Unlike most sibling classes, the count comes before the prefix. For example, (3, p)
        // yields "... Es sind aber 3 Körner im Maul."
        super(String.format(FORMAT, körnerImMaul), prefix);
    }

}
