package tdd.errors;

/**
 * Class BlacklistTerritoriumError repraesentiert einen
 * {@link ErwartungError}, wenn ein Territorium auf der Blackliste steht.
 *
 * 
 */

public class BlacklistTerritoriumError extends ErwartungError {
    private static final long serialVersionUID = 2791501137205976069L;

    public static final String INFORMATION = "Das Territorium %s ist auf der Blackliste.";

    /**
     * Konstruktor.
     * 
     * @param territoriumName der Name des Territoriums
     */
    public BlacklistTerritoriumError(String territoriumName) {
        // No prefix is taken, and null is always passed as the prefix. A null name prints as
        // "null" in the message.
        super(String.format(INFORMATION, territoriumName), null);
    }
}
