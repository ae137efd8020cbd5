package util;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Diese Klasse laedt die Bilder aus dem Ordner <code>resources</code> im Klassenpfad.
 */
public class ImageLoader {

	/**
	 * ImageIcon waits until the picture is loaded, so it can be drawn at once.
	 */
	public static ImageIcon getImageIcon(String name) {
		return new ImageIcon(ImageLoader.class.getClassLoader().getResource("resources/" + name));
	}

	public static Image getImage(String name) {
		return getImageIcon(name).getImage();
	}
}
