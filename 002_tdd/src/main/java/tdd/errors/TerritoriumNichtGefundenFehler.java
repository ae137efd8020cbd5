/*
 * Thrown when a territory of the given name cannot be found; it extends Error directly, not
 * ErwartungError, and its message embeds the name.
 */
package tdd.errors;

/**
 * Ein Territorium konnte nicht gefunden werden.
 */
public class TerritoriumNichtGefundenFehler extends Error {
    
    private static final long serialVersionUID = 1474335753044543178L;

    public TerritoriumNichtGefundenFehler(String name) {
        super("Das Territorium " + name + " konnte nicht gefunden werden");
    }

}
