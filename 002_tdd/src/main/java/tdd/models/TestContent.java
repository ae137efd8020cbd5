/*
 * Abstract observable test body that keeps its owning test and generates source code for a given
 * test name.
 */
package tdd.models;

import java.io.IOException;

import util.Observable;

public abstract class TestContent extends Observable {
	private Test test;

	void setTest(Test test) {
		this.test = test;
	}

	public Test getTest() {
		return test;
	}

	public abstract String generateCode(String testName) throws IOException;
}
