/*
 * Models a test made of a start territory, a method call and an ordered sequence of territories to
 * be reached, rendered to Java source through the TerritorySequenceTestClass template. The
 * TerritoryStates list forwards its change notifications to this object's observers, so reordering
 * or editing the sequence counts as a change of the test. generateCode emits one
 * InitializeTerritory snippet per entry in list order; readObject reattaches the forwarder after
 * deserialization.
 */
package tdd.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;

import tdd.templates.Templates;
import tdd.utils.Streams;

import util.Observer;

/**
 * Modelliert einen Test aus Startterritorium, Methodenaufruf und einer Folge zu erreichender Territorien.
 */
public class TerritorySequenceTestContent extends TestContent implements Serializable {

	private static final long serialVersionUID = 6429461223137452377L;
	private String methodCall;
	private String startTerritory;
	private TerritoryStates territoryStates = new TerritoryStates();

	/**
	 * Forwards list changes to this object's observers; deserialized instances skip this
	 * constructor, so readObject registers the same forwarder.
	 */
	public TerritorySequenceTestContent() {
		this.territoryStates.addObserver(new Observer() {
			@Override
			public void update() {
				notifyObservers();
			}
		});
	}

	public String getStartTerritory() {
		return startTerritory;
	}

	public void setStartTerritory(String startTerritory) {
		if (!Objects.equals(getStartTerritory(), startTerritory)) {
			this.startTerritory = startTerritory;
			notifyObservers();
		}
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

	public TerritoryStates getTerritoryStates() {
		return territoryStates;
	}

	@Override
	public String generateCode(String testName) throws IOException {
		String startTerritory = getStartTerritory();
		// Doubles backslashes so the path stays intact inside a generated string literal; a null
		// value is left as it is.
		if (startTerritory != null)
			startTerritory = startTerritory.replace("\\", "\\\\");
		Template template = Templates.create(Streams.fromResources("tdd/templates/TerritorySequenceTestClass.tpl"));
		template.set("TestName", testName);
		template.set("MethodCall", getMethodCall());
		template.set("StartStateFile", startTerritory);
		StringBuilder initializeTerritories = new StringBuilder();
		TerritoryState[] territoryStates = this.territoryStates.getTerritoryStates();
		// List order is the sequence order, so entry i gets Index i, e.g. [A, B, C] gives snippets
		// 0/A, 1/B, 2/C and TerritoriesLength 3; an empty list leaves InitializeTerritories empty.
		for (int i = 0; i < territoryStates.length; i++) {
			Template initializeTerritory = Templates
					.create(Streams.fromResources("tdd/templates/InitializeTerritory.tpl"));
			initializeTerritory.set("Index", i);
			initializeTerritory.set("TerritoryName", territoryStates[i].getName());
			initializeTerritories.append(initializeTerritory.compile());
		}
		template.set("TerritoriesLength", territoryStates.length);
		template.set("InitializeTerritories", initializeTerritories.toString());
		return template.compile();
	}

	/**
	 * Fields are restored first so the list exists before its forwarder is attached.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		this.territoryStates.addObserver(new Observer() {
			@Override
			public void update() {
				notifyObservers();
			}
		});
	}
}
