package util;

import java.util.ResourceBundle;

/**
 * Diese Klasse liefert die Texte der Oberflaeche aus der Datei <code>Resources.properties</code>
 * (UTF-8) im Klassenpfad.
 */
public class Resources {
	private static final ResourceBundle bundle = ResourceBundle.getBundle("Resources");

	/**
	 * A missing key throws MissingResourceException.
	 */
	public static String getValue(String key) {
		return bundle.getString(key);
	}
}
