/*
 * Tracks one test case of a test during a run: its names, whether it is running and the
 * expectation error it ended with. Running state and error are read and written under the object's
 * lock, and each setter notifies only on an actual change. equals and hashCode cover all four
 * values, so two records match only when names, running state and error all agree.
 */
package tdd.models;

import java.util.Objects;

import tdd.errors.ErwartungError;

import util.Observable;

/**
 * Hilfsklasse um den Fortlauf eines Tests, Testfalles und Ergebnis abzuspeichern.
 */
public class TestCaseRunInformation extends Observable {

    private String test;
    private String testCase;
    private boolean running = false;
    private ErwartungError error;

    public TestCaseRunInformation(String test, String testCase, boolean running) {
        this.test = test;
        this.testCase = testCase;
        this.running = running;
    }

    /**
     * @return the test
     */
    public String getTest() {
        return this.test;
    }

    /**
     * @return the testCase
     */
    public String getTestCase() {
        return this.testCase;
    }

    /**
     * @return the state
     */
    public synchronized boolean isRunning() {
        return this.running;
    }

    /**
     * @param running
     *            in Ausfuehrung
     */
    public synchronized void setRunning(boolean running) {
        if (this.running != running) {
            this.running = running;
            notifyObservers();
        }
    }

    /**
     * 
     * @return der Fehler, wenn es einen gibt
     */
    public synchronized ErwartungError getError() {
        return this.error;
    }

    /**
     * @param e
     *            Der Fehler des Tests
     */
    public synchronized void setError(ErwartungError e) {
        if (!Objects.equals(getError(), e)) {
            this.error = e;
            // Notification is switched off while clearing the running flag, so recording an error
            // produces one notification for both changes instead of two; the nested synchronized
            // setRunning re-enters the lock already held, which Java permits.
            deactivateNotification();
            setRunning(false);
            activateNotification();
            notifyObservers();
        }
    }

    @Override
    public int hashCode() {
        // Includes the mutable running flag and error, so the hash changes as the run progresses;
        // an instance whose state changes must not be kept in a hash-based collection.
        return Objects.hash(getTest(), getTestCase(), isRunning(), getError());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TestCaseRunInformation))
            return false;
        TestCaseRunInformation t = (TestCaseRunInformation) obj;
        if (!Objects.equals(getTest(), t.getTest()))
            return false;
        if (!Objects.equals(getTestCase(), t.getTestCase()))
            return false;
        if (!Objects.equals(isRunning(), t.isRunning()))
            return false;
        if (!Objects.equals(getError(), t.getError()))
            return false;
        return true;
    }
}
