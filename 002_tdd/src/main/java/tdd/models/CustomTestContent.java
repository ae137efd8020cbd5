/*
 * Holds a user-written test body and renders it into a complete test class by filling the
 * CustomTestClass template. The body starts as a skeleton with one setup method and one test
 * method.
 */
package tdd.models;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import tdd.templates.Templates;
import tdd.utils.Streams;

/**
 * Modelliert einen Test, dessen Inhalt vom Nutzer selbst geschrieben wird.
 */
public class CustomTestContent extends TestContent implements Serializable {

	private static final long serialVersionUID = -6228149262317407550L;

	// Einrichtung is qualified because the generated class does not import it.
	public static final String DEFAULT_USER_CODE = "@tdd.annotations.Einrichtung\n" + "void richteEin() {\n" + "\t\n" + "}\n" +

			"\n" + "@Test\n" + "void teste() {\n" + "\t\n" + "}\n";

	private String userCode = DEFAULT_USER_CODE;

	public String getUserCode() {
		return this.userCode;
	}

	/**
	 * Observers hear about a change only when the text differs by Objects.equals, so null is
	 * accepted and repeated identical edits stay silent.
	 */
	public void setUserCode(String userCode) {
		if (!Objects.equals(getUserCode(), userCode)) {
			this.userCode = userCode;
			notifyObservers();
		}
	}

	@Override
	public String generateCode(String testName) throws IOException {
		// The template is read from the class path on every call, which is why generateCode can
		// throw IOException; the user code is inserted without escaping.
		Template template = Templates.create(Streams.fromResources("tdd/templates/CustomTestClass.tpl"));
		template.set("TestName", testName);
		template.set("Content", getUserCode());
		return template.compile();
	}
}
