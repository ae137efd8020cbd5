package tdd.errors;

/**
 * Class KoernerAufTerritoriumErwartungError repräsentiert einen
 * {@link ErwartungError} und wird ausgeworfen, wenn Körner auf dem Feld erwartet
 * sind.
 * 
 * 
 *
 */
public class KoernerAufTerritoriumErwartungError extends ErwartungError {

    private static final long serialVersionUID = -308958113802512823L;

    public static final String FORMAT = "Erwartet wurden Körner auf dem Feld.";

    /**
     * Konstruktor.
     * 
     * @param prefix die Voraussetzungen
     */
    public KoernerAufTerritoriumErwartungError(String prefix) {
        // No arguments are formatted. Adding a % specifier to FORMAT would make String.format
        // throw at construction.
        super(String.format(FORMAT), prefix);
    }

}
