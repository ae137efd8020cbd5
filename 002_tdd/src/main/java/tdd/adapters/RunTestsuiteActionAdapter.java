/*
 * Swing action listener bound to one testsuite; when it fires, the test runner runs every test
 * that the suite's getAllTests returns.
 */
package tdd.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tdd.controllers.TestRunner;
import tdd.models.Testsuite;

public class RunTestsuiteActionAdapter implements ActionListener {

    private TestRunner testRunner;
    private Testsuite testsuite;

    public RunTestsuiteActionAdapter(TestRunner testRunner, Testsuite testsuite) {
        this.testRunner = testRunner;
        this.testsuite = testsuite;
    }

    public TestRunner getTestRunner() {
        return this.testRunner;
    }

    public Testsuite getTestsuite() {
        return this.testsuite;
    }

    public void actionPerformed(ActionEvent e) {
        this.getTestRunner().start(this.getTestsuite());
    }
}
