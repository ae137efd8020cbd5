/*
 * Plays sound files from a resources folder on the classpath through the applet audio API; death()
 * is a shortcut for one fixed file.
 */
package util;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

/**  
 * Diese Klasse stellt Funktionen bereit um Sounds abzuspielen.
 */
public class Sound {
	/**
	 * Shared by all calls and replaced on each one, so it refers only to the most recently started
	 * clip.
	 */
	private static AudioClip clip;

	public static void playSound(String soundFile) {
		// The name is resolved under resources/ through the system class loader first, then
		// through the loader of this class if the first lookup gives null.
		URL soundURL = ClassLoader.getSystemResource("resources/" + soundFile);

		if (soundURL == null)
			soundURL = Sound.class.getClassLoader().getResource("resources/" + soundFile);

		clip = Applet.newAudioClip(soundURL);
		clip.play();
	}

	public static void death() {
		playSound("death.wav");
	}
}
