/*
 * Modal chooser over the workspace's programs, with a combo box backed by ProgramsModel and
 * preselected with the currently open program. OK commits only if an item is selected, while
 * Abbrechen never commits. Both buttons go through close, which disposes the dialog, so
 * setVisible(true) returns to the caller, who then reads isCommitted and getProgram.
 */
package view;

import controller.program.Program;
import controller.program.ProgramManager;
import controller.program.WorkspaceController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modaler Dialog, der die Programme des Arbeitsbereichs zur Auswahl anbietet. Nach
 * <code>setVisible(true)</code> liest der Aufrufer die Auswahl.
 */
public class ProgramDialog extends JDialog {

	private ProgramsModel programsModel;

	/**
	 * Stays false unless OK is pressed with a selection. Closing through the window frame also
	 * leaves it false, because DISPOSE_ON_CLOSE disposes without going through close.
	 */
	private boolean committed = false;

	public ProgramDialog() {
		// A null owner and the modal flag make setVisible block until the dialog is disposed.
		super((Frame) null, "Programm öffnen", true);
		setLayout(new BorderLayout());

		programsModel = new ProgramsModel(WorkspaceController.getInstance().getWorkspace());
		// The open program is preselected.
		programsModel.setSelectedItem(ProgramManager.getProgramManager().getProgram());
		add(new JLabel("Programm:"), BorderLayout.WEST);
		add(new JComboBox<Program>(programsModel), BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				close(getProgram() != null);
			}
		});
		buttonPanel.add(okButton);
		// Pressing Enter in the dialog triggers OK.
		getRootPane().setDefaultButton(okButton);
		JButton cancelButton = new JButton("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				close(false);
			}
		});
		buttonPanel.add(cancelButton);
		add(buttonPanel, BorderLayout.SOUTH);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * True only if the dialog was closed with OK while a program was selected.
	 */
	public boolean isCommitted() {
		return committed;
	}

	/**
	 * Das ausgewaehlte Programm.
	 */
	public Program getProgram() {
		return (Program) programsModel.getSelectedItem();
	}

	private void close(boolean committed) {
		this.committed = committed;
		dispose();
	}
}
