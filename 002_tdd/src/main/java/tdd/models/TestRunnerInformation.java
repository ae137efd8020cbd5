/*
 * Observable list of run records, one per test case, that passes changes in any record on to its
 * own observers. Each record created by add gets one shared inner observer, so observers of this
 * object hear about both list changes and record updates.
 */
package tdd.models;

import java.util.ArrayList;
import java.util.List;

import util.Observable;
import util.Observer;

public class TestRunnerInformation extends Observable {
	private List<TestCaseRunInformation> testCaseRunInformations = new ArrayList<>();

	public void clear() {
		testCaseRunInformations.clear();
		notifyObservers();
	}

	public int getCountOfTestCaseRunInformations() {
		return testCaseRunInformations.size();
	}

	public TestCaseRunInformation get(int index) {
		return testCaseRunInformations.get(index);
	}

	public TestCaseRunInformation[] getTestCaseRunInformations() {
		return testCaseRunInformations.toArray(new TestCaseRunInformation[testCaseRunInformations.size()]);
	}

	public TestCaseRunInformation add(String test, String testCase, boolean running) {
		TestCaseRunInformation testCaseRunInformation = new TestCaseRunInformation(test, testCase, running);
		testCaseRunInformation.addObserver(testCaseRunInformationObserver);
		testCaseRunInformations.add(testCaseRunInformation);
		notifyObservers();
		return testCaseRunInformation;
	}

	/**
	 * Returns true as soon as one record has a non-null error, and false for an empty list.
	 */
	public boolean hasAnyError() {
		for (TestCaseRunInformation testCaseRunInformation : testCaseRunInformations) {
			if (testCaseRunInformation.getError() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shared by every record added through add, and re-notifies this object's observers whenever a
	 * record reports a change.
	 */
	private final Observer testCaseRunInformationObserver = new Observer() {
		@Override
		public void update() {
			notifyObservers();
		}
	};
}
