package tdd.models;

import java.io.IOException;

/**
 * Modelliert einen Test einer Testsuite mit seinem Inhalt.
 */
public class Test {
	private Testsuite testsuite;
	private String name;
	private TestContent testContent;

	/**
	 * Joins the testsuite and the content at once, like a Testsuite joins its parent.
	 */
	public Test(Testsuite testsuite, String name, TestContent testContent) {
		this.testsuite = testsuite;
		this.name = name;
		this.testContent = testContent;

		testContent.setTest(this);
		testsuite.add(this);
	}

	public Testsuite getTestsuite() {
		return testsuite;
	}

	public String getName() {
		return name;
	}

	public TestContent getTestContent() {
		return testContent;
	}

	public String getFullName() {
		return getFullName(".");
	}

	/**
	 * The testsuite's full name, the delimiter and this name, e.g. "tests main TesteMain" for " ".
	 */
	public String getFullName(String delimiter) {
		return getTestsuite().getFullName(delimiter) + delimiter + getName();
	}

	/**
	 * The class generated for this test is named like the test.
	 */
	public String generateCode() throws IOException {
		return getTestContent().generateCode(getName());
	}

	@Override
	public String toString() {
		return getName();
	}
}
