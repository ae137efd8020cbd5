package tdd.errors;

/**
 * Class KeineKoernerAufTerritoriumErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn keine Körner auf dem
 * Territorium erwartet sind.
 * 
 * 
 *
 */
public class KeineKoernerAufTerritoriumErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden keine Körner auf dem Feld.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public KeineKoernerAufTerritoriumErwartungError(String prefix) {
        // FORMAT is formatted without arguments, so it must contain no argument-consuming
        // specifier. Adding one would throw MissingFormatArgumentException.
        super(String.format(FORMAT), prefix);
    }

}
