/*
 * Java syntax-highlighting editor bound to the user code of one custom test content. The
 * constructor styles the text area, attaches a document listener and then loads the stored code.
 * After that, every insert, remove or attribute change writes the whole text back to the content.
 */
package tdd.views;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Objects;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

import tdd.models.CustomTestContent;

public class CustomTestContentView extends RSyntaxTextArea {
	private static final long serialVersionUID = -5799629550155148733L;

	private final Color editorColor = new Color(170, 255, 190);
	private CustomTestContent customTestContent;

	public CustomTestContentView(CustomTestContent customTestContent) {
		super();
		setBackground(editorColor);
		setFocusable(true);
		setFont(new Font("Monospaced", Font.PLAIN, 12));
		setMargin(new Insets(5, 5, 5, 5));
		setEditable(true);
		setLineWrap(false);
		setSyntaxEditingStyle("text/java");
		setCodeFoldingEnabled(true);
		getDocument().addDocumentListener(documentListener);

		this.customTestContent = customTestContent;

		// Runs after the listener is attached, so loading the code also fires document events that
		// write the text back to the content.
		update();
	}

	public CustomTestContent getCustomTestContent() {
		return customTestContent;
	}

	private void update() {
		String code = getCustomTestContent().getUserCode();
		// Skipping equal text avoids needless document events and the write-back they would
		// trigger.
		if (!Objects.equals(code, getText())) {
			setText(code);
		}
	}

	private final DocumentListener documentListener = new DocumentListener() {
		@Override
		public void removeUpdate(DocumentEvent e) {
			updateCustomTestContent();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			updateCustomTestContent();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			updateCustomTestContent();
		}

		private void updateCustomTestContent() {
			CustomTestContent content = getCustomTestContent();
			content.setUserCode(getText());
		}
	};
}
