/*
 * Stores a start-state file name, a method call and an expected end-state file name, and renders
 * them into a test class via the FinalStateTestClass template. Each setter notifies observers only
 * when the value differs by Objects.equals, so setting the same value twice notifies once. Values
 * are not validated; null fields reach the template as null.
 */
package tdd.models;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import tdd.templates.Templates;
import tdd.utils.Streams;

/**
 * Modelliert einen Test aus Startzustandsdatei, Methodenaufruf und erwarteter Endzustandsdatei.
 */
public class FinalStateTestContent extends TestContent implements Serializable {

	private static final long serialVersionUID = 6429461223137452377L;
	private String startStateFilename;
	private String methodCall;
	private String endStateFilename;

	public void setStartStateFilename(String startState) {
		if (!Objects.equals(getStartStateFilename(), startState)) {
			this.startStateFilename = startState;
			notifyObservers();
		}
	}

	public String getStartStateFilename() {
		return startStateFilename;
	}

	public void setMethodCall(String methodCall) {
		if (!Objects.equals(getMethodCall(), methodCall)) {
			this.methodCall = methodCall;
			notifyObservers();
		}
	}

	public String getMethodCall() {
		return methodCall;
	}

	public void setEndStateFilename(String endState) {
		if (!Objects.equals(getEndStateFilename(), endState)) {
			this.endStateFilename = endState;
			notifyObservers();
		}
	}

	public String getEndStateFilename() {
		return endStateFilename;
	}

	@Override
	public String generateCode(String testName) throws IOException {
		String startStateFilename = getStartStateFilename();
		String endStateFilename = getEndStateFilename();
		// Doubles every backslash so the path stays intact inside a string literal of the
		// generated source, e.g. C:\t\a.ter becomes C:\\t\\a.ter; the null check avoids a
		// NullPointerException when no file is chosen.
		if (startStateFilename != null)
			startStateFilename = startStateFilename.replace("\\", "\\\\");
		if (endStateFilename != null)
			endStateFilename = endStateFilename.replace("\\", "\\\\");
		// Local copies are escaped while the stored fields keep their original form, so calling
		// generateCode repeatedly never escapes twice.
		Template template = Templates.create(Streams.fromResources("tdd/templates/FinalStateTestClass.tpl"));
		template.set("TestName", testName);
		template.set("StartStateFile", startStateFilename);
		template.set("MethodCall", getMethodCall());
		template.set("EndStateFile", endStateFilename);
		return template.compile();
	}
}
