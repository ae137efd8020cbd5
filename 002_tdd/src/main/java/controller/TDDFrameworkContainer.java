package controller;

import tdd.TDDFramework;

/**
 * Haelt das eine {@link TDDFramework} der Anwendung. Bis der Start es setzt, liefert
 * {@link #getTDDFramework()} <code>null</code>.
 */
public class TDDFrameworkContainer {

	private static TDDFramework tddFramework;

	private TDDFrameworkContainer() {
	}

	public static TDDFramework getTDDFramework() {
		return tddFramework;
	}

	public static void setTDDFramework(TDDFramework framework) {
		tddFramework = framework;
	}
}
