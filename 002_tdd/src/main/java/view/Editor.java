package view;

import controller.program.CompileManager;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * Der <code>Editor</code> zeigt den Text des Hamster-Programms mit Java-Syntaxhervorhebung. Jede
 * Aenderung markiert das Programm als nicht kompiliert.
 */
public class Editor extends RSyntaxTextArea {

	public Editor(String text) {
		super(text);
		setFont(new Font("Monospaced", Font.PLAIN, 12));
		setMargin(new Insets(5, 5, 5, 5));
		setLineWrap(false);
		setSyntaxEditingStyle("text/java");
		setCodeFoldingEnabled(true);
		// Undo must not remove the loaded text.
		discardAllEdits();
		// Attached after the initial text, so building the editor does not mark the program.
		getDocument().addDocumentListener(documentListener);
	}

	private final DocumentListener documentListener = new DocumentListener() {
		@Override
		public void removeUpdate(DocumentEvent e) {
			markNotCompiled();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			markNotCompiled();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			markNotCompiled();
		}

		private void markNotCompiled() {
			CompileManager.getCompileManager().getCompiledState().setCompiled(false);
		}
	};
}
