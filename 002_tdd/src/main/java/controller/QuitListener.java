package controller;

import controller.program.ProgramManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Der <code>QuitListener</code> speichert vor dem Beenden des Programm das HamsterProgramm.
 *
 */
public class QuitListener extends WindowAdapter implements ActionListener {
    /**
     * Both exit paths save first, because System.exit(0) ends the JVM at once and nothing placed
     * after it would run.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Speichern
        ProgramManager.getProgramManager().saveHamsterProgram();
        // Beenden des Programm
        System.exit(0);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Speichern
        ProgramManager.getProgramManager().saveHamsterProgram();
        // Beenden des Programm
        System.exit(0);
    }
}
