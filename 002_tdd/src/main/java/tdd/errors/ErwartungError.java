package tdd.errors;

/**
 * Basis aller Fehler, die eine nicht erfüllte Erwartung eines Tests melden.
 */
public class ErwartungError extends Error {

    private static final long serialVersionUID = -5371186238462437170L;

    /**
     * Konstruktor.
     * 
     * @param message die Beschreibung der nicht erfüllten Erwartung
     * @param prefix  die Voraussetzungen, die dem Text vorangestellt werden (oder null)
     */
    public ErwartungError(String message, String prefix) {
        super(prefix == null ? message : prefix + "\n" + message);
    }

    /**
     * Nur der Text, damit verschachtelte Fehler (per %s eingebettet) ohne Klassennamen erscheinen.
     */
    @Override
    public String toString() {
        return getMessage();
    }
}
