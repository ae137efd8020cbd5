package tdd.adapters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tdd.controllers.TestsuiteController;
import tdd.models.Testsuite;

/**
 * Button handler that asks for a name and creates a sub-testsuite in the testsuite it was built
 * for. Cancel or an empty name creates nothing.
 */
public class CreateTestsuiteActionAdapter implements ActionListener {

    private TestsuiteController testsuiteController;
    private Testsuite testsuite;

    public CreateTestsuiteActionAdapter(TestsuiteController testsuiteController, Testsuite testsuite) {
        this.testsuiteController = testsuiteController;
        this.testsuite = testsuite;
    }

    public void actionPerformed(ActionEvent event) {
        String name = JOptionPane.showInputDialog("Name der neuen Testsuite:");
        if (name != null && !name.isEmpty()) {
            this.testsuiteController.createTestsuite(this.testsuite, name);
        }
    }
}
