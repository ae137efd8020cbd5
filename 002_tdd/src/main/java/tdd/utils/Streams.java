package tdd.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Liest Ressourcen aus dem Klassenpfad.
 */
public class Streams {

	private Streams() {
	}

	/**
	 * Reads the class-path resource at path (no leading slash) as UTF-8 text.
	 */
	public static String fromResources(String path) throws IOException {
		try (InputStream in = Streams.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IOException("Ressource " + path + " nicht gefunden");
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
