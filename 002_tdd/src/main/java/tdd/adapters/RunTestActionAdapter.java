/*
 * Swing action listener bound to one test; when it fires, the test runner runs only that test, as
 * a one-element run.
 */
package tdd.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tdd.controllers.TestRunner;
import tdd.models.Test;

public class RunTestActionAdapter implements ActionListener {

    private TestRunner testRunner;
    private Test test;

    public RunTestActionAdapter(TestRunner testRunner, Test test) {
        this.testRunner = testRunner;
        this.test = test;
    }

    public TestRunner getTestRunner() {
        return this.testRunner;
    }

    public Test getTest() {
        return this.test;
    }

    public void actionPerformed(ActionEvent e) {
        this.getTestRunner().start(this.getTest());
    }
}
