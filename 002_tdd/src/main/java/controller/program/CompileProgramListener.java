package controller.program;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import util.Resources;

/**
 * Der <code>CompileProgramListener</code> kompiliert das Programm und lädt es neu; gelingt das,
 * wird eine Erfolgsmeldung gezeigt.
 *
 */
public class CompileProgramListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		if (CompileManager.getCompileManager().compileAndReload(true)) {
			JOptionPane.showMessageDialog(null, Resources.getValue("compile.success"),
					Resources.getValue("compile.title"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
