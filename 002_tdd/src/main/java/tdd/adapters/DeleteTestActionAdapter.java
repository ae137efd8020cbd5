/*
 * Swing action listener bound to one test; when it fires, it asks the testsuite controller to
 * delete that test.
 */
package tdd.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tdd.controllers.TestsuiteController;
import tdd.models.Test;

public class DeleteTestActionAdapter implements ActionListener {

    private TestsuiteController testsuiteController;
    private Test test;

    public DeleteTestActionAdapter(TestsuiteController testsuiteController, Test test) {
        this.testsuiteController = testsuiteController;
        this.test = test;
    }

    public void actionPerformed(ActionEvent event) {
        this.testsuiteController.deleteTest(this.test);
    }
}
