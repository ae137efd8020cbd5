/*
 * Models a test made of a start territory, a method call, territories that must be reached and a
 * blacklist of territories, and renders it to Java source through templates. Both TerritoryStates
 * lists forward their notifications to this object's observers, so editing a list counts as
 * editing the test. generateCode fills the main template, then builds one InitializeTerritory
 * snippet per territory and one InitializeBlacklist snippet per blacklist entry. readObject
 * attaches the forwarders again after deserialization.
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
 * Modelliert einen Test aus Startterritorium, Methodenaufruf, zu erreichenden Territorien und einer Blacklist
 * von Territorien.
 */
public class TerritoryCheckpointTestContent extends TestContent implements Serializable {

	private static final long serialVersionUID = 767758606637776135L;

	private String methodCall;
	private String startTerritory;
	private TerritoryStates territoryStates = new TerritoryStates();
	private TerritoryStates blacklist = new TerritoryStates();

	/**
	 * Registers forwarders so any change inside either list is re-announced by this test content;
	 * deserialized objects bypass this constructor, which is why readObject repeats the
	 * registration.
	 */
	public TerritoryCheckpointTestContent() {
		this.territoryStates.addObserver(new Observer() {
			@Override
			public void update() {
				notifyObservers();
			}
		});
		this.blacklist.addObserver(new Observer() {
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

	public TerritoryStates getBlacklist() {
		return blacklist;
	}

	@Override
	public String generateCode(String testName) throws IOException {
		String startTerritory = getStartTerritory();
		// Doubles backslashes for use inside a generated string literal, e.g. D:\x.ter becomes
		// D:\\x.ter; a null start territory stays null.
		if (startTerritory != null)
			startTerritory = startTerritory.replace("\\", "\\\\");
		Template template = Templates.create(Streams.fromResources("tdd/templates/TerritoryCheckpointTestClass.tpl"));
		template.set("TestName", testName);
		template.set("MethodCall", getMethodCall());
		template.set("StartStateFile", startTerritory);
		StringBuilder initializeTerritories = new StringBuilder();
		TerritoryState[] territoryStates = this.territoryStates.getTerritoryStates();
		// Each territory becomes one snippet whose Index is its list position, e.g. territories A
		// and B yield snippets Index 0/A and Index 1/B concatenated in list order;
		// TerritoriesLength gives the template the array size.
		for (int i = 0; i < territoryStates.length; i++) {
			Template initializeTerritory = Templates
					.create(Streams.fromResources("tdd/templates/InitializeTerritory.tpl"));
			initializeTerritory.set("Index", i);
			initializeTerritory.set("TerritoryName", territoryStates[i].getName());
			initializeTerritories.append(initializeTerritory.compile());
		}
		template.set("TerritoriesLength", territoryStates.length);
		template.set("InitializeTerritories", initializeTerritories.toString());
		StringBuilder initializeBlacklist = new StringBuilder();
		TerritoryState[] blacklist = this.blacklist.getTerritoryStates();
		// Same pattern for the blacklist with indices starting again at 0; an empty blacklist
		// yields an empty string and BlacklistLength 0.
		for (int i = 0; i < blacklist.length; i++) {
			Template initializeBlacklistEntry = Templates
					.create(Streams.fromResources("tdd/templates/InitializeBlacklist.tpl"));
			initializeBlacklistEntry.set("Index", i);
			initializeBlacklistEntry.set("TerritoryName", blacklist[i].getName());
			initializeBlacklist.append(initializeBlacklistEntry.compile());
		}
		template.set("BlacklistLength", blacklist.length);
		template.set("InitializeBlacklist", initializeBlacklist.toString());
		return template.compile();
	}

	/**
	 * defaultReadObject restores the fields first, so both lists exist before the forwarders are
	 * attached to them.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();

		this.territoryStates.addObserver(new Observer() {
			@Override
			public void update() {
				notifyObservers();
			}
		});
		this.blacklist.addObserver(new Observer() {
			@Override
			public void update() {
				notifyObservers();
			}
		});
	}
}
