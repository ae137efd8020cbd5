/*
 * Observable holder of the current test suite; observers fire only when the new suite differs
 * under directory-based equality.
 */
package tdd.models;

import java.util.Objects;

import util.Observable;

public class TestsuiteContainer extends Observable {
	private Testsuite testsuite;

	public Testsuite getTestsuite() {
		return testsuite;
	}

	public void setTestsuite(Testsuite testsuite) {
		if (!Objects.equals(getTestsuite(), testsuite)) {
			this.testsuite = testsuite;
			notifyObservers();
		}
	}
}
