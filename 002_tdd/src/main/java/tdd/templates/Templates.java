/*
 * Static factory for Template objects; the private constructor blocks instances.
 */
package tdd.templates;

import tdd.models.Template;

/**
 * Erzeugt Vorlagen aus Text.
 */
public class Templates {

	private Templates() {
	}

	public static Template create(String text) {
		return new Template(text);
	}
}
