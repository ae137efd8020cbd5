package tdd.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

/**
 * Button handler that deletes the one testsuite it was built for, with its folder.
 */
public class DeleteTestsuiteActionAdapter implements ActionListener {

    private TestsuiteController testsuiteController;
    private Testsuite testsuite;

    public DeleteTestsuiteActionAdapter(TestsuiteController testsuiteController, Testsuite testsuite) {
        this.testsuiteController = testsuiteController;
        this.testsuite = testsuite;
    }

    public void actionPerformed(ActionEvent event) {
        this.testsuiteController.deleteTestsuite(this.testsuite);
    }
}
