/*
 * Swing action listener bound to one test; when it fires, it asks the testsuite controller to show
 * that test, and both are exposed through getters.
 */
package tdd.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tdd.controllers.TestsuiteController;
import tdd.models.Test;

public class ShowTestActionAdapter implements ActionListener {

    private TestsuiteController testsuiteController;
    private Test test;

    public ShowTestActionAdapter(
            TestsuiteController testsuiteController,
            Test test) {
        this.testsuiteController = testsuiteController;
        this.test = test;
    }


    public TestsuiteController getTestsuiteController() {
        return this.testsuiteController;
    }

    public Test getTest() {
        return this.test;
    }

    public void actionPerformed(ActionEvent event) {
        this.getTestsuiteController().showTest(this.getTest());
    }
}
