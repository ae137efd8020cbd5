/*
 * Tree of test suites that mirrors directories: each suite wraps an existing directory, may link
 * to a parent suite, and holds child suites and tests. Creating a suite with a parent registers it
 * with that parent, which notifies the parent's observers. Names and paths are built by walking up
 * the parent chain, and equality and hashing depend only on the directory. The add and remove
 * methods notify observers, while the removeAll methods clear the lists without notifying.
 */
package tdd.models;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import util.Observable;

public class Testsuite extends Observable {
	private Testsuite testsuite;
	private File directory;
	private List<Testsuite> testsuites = new ArrayList<>();
	private List<Test> tests = new ArrayList<>();

	/**
	 * Rejects a null or non-directory file before any state is set, so a failed construction never
	 * registers with the parent.
	 */
	public Testsuite(Testsuite testsuite, File directory) {
		if (directory == null) throw new IllegalArgumentException("directory is NULL");
		if (!directory.isDirectory()) throw new IllegalArgumentException("directory is not a directory");

		this.testsuite = testsuite;
		this.directory = directory;

		if (this.testsuite != null) {
			this.testsuite.add(this);
		}
	}

	public Testsuite getTestsuite() {
		return testsuite;
	}

	public File getDirectory() {
		return directory;
	}

	public String getName() {
		return getDirectory().getName();
	}

	public String getFullName() {
		return getFullName(".");
	}

	/**
	 * Recurses up to the root and joins the directory names, e.g. a root "src" with child "tdd"
	 * and delimiter "/" gives "src/tdd".
	 */
	public String getFullName(String delimiter) {
		Testsuite parent = getTestsuite();
		if (parent == null) {
			return getName();
		} else {
			return new StringBuilder(parent.getFullName(delimiter)).append(delimiter).append(getName()).toString();
		}
	}

	public Testsuite[] getTestsuites() {
		return testsuites.toArray(new Testsuite[testsuites.size()]);
	}

	/**
	 * Lists the ancestors from the root down to the direct parent, without this suite, so a root
	 * suite gets an empty array.
	 */
	public Testsuite[] getPath() {
		if (getTestsuite() != null) {
			List<Testsuite> path = new ArrayList<>(Arrays.asList(getTestsuite().getPath()));
			path.add(getTestsuite());
			return path.toArray(new Testsuite[path.size()]);
		} else {
			return new Testsuite[0];
		}
	}

	public Testsuite getTestsuite(int index) {
		return testsuites.get(index);
	}

	public boolean existsTestsuite(String name) {
		for (Testsuite testsuite : testsuites) {
			if (Objects.equals(testsuite.getName(), name)) {
				return true;
			}
		}
		return false;
	}

	public int getIndexOfTestsuite(Testsuite testsuite) {
		return testsuites.indexOf(testsuite);
	}

	public int getNumberOfTestsuites() {
		return testsuites.size();
	}

	/**
	 * True only for a direct child suite or direct test, because deeper descendants are not
	 * searched.
	 */
	public boolean contains(Object value) {
		if (testsuites.contains(value) || tests.contains(value)) {
			return true;
		}
		return false;
	}

	public void add(Testsuite testsuite) {
		testsuites.add(testsuite);
		notifyObservers();
	}

	public void remove(Testsuite testsuite) {
		testsuites.remove(testsuite);
		notifyObservers();
	}

	/**
	 * Clears the list without notifying observers.
	 */
	public void removeAllTestsuites() {
		testsuites.clear();
	}

	public Test[] getTests() {
		return tests.toArray(new Test[tests.size()]);
	}

	/**
	 * Collects tests depth-first, so every descendant's tests come before this suite's own direct
	 * tests.
	 */
	public Test[] getAllTests() {
		List<Test> tests = new ArrayList<>();
		for (Testsuite testsuite : testsuites) {
			tests.addAll(Arrays.asList(testsuite.getAllTests()));
		}
		tests.addAll(this.tests);
		return tests.toArray(new Test[tests.size()]);
	}

	public Test getTest(int index) {
		return tests.get(index);
	}

	public boolean existsTest(String name) {
		for (Test test : tests) {
			if (Objects.equals(test.getName(), name)) {
				return true;
			}
		}
		return false;
	}

	public int getIndexOfTest(Test test) {
		return tests.indexOf(test);
	}

	public int getNumberOfTests() {
		return tests.size();
	}

	public void add(Test test) {
		tests.add(test);
		notifyObservers();
	}

	public void remove(Test test) {
		tests.remove(test);
		notifyObservers();
	}

	public void removeAllTests() {
		tests.clear();
	}

	public void removeAll() {
		removeAllTests();
		removeAllTestsuites();
	}

	@Override
	public String toString() {
		return getDirectory().getName();
	}

	/**
	 * Hashing on the directory alone matches equals, so indexOf, contains and remove treat two
	 * suites over the same directory as the same suite.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(getDirectory());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Testsuite)) return false;
		Testsuite t = (Testsuite) obj;
		if (!Objects.equals(getDirectory(), t.getDirectory())) return false;

		return true;
	}
}
