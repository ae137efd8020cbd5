package controller.territory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Territorium;

import util.Resources;

/**
* Modaler Dialog zum Aendern der Groesse des Territoriums.
*/

class SizeDialog extends JDialog 
{
	/**
	Textfeld fuer die Anzahl der Zeilen.
	*/

	JTextField rows;

	/**
	Textfeld fuer die Anzahl der Spalten.
	*/

	JTextField cols;

	/**
	Das Territorium, dessen Groesse geaendert wird.
	*/

	Territorium territorium;

	/**
	Konstruktor der Klasse. Die Textfelder zeigen die aktuelle Groesse.

	@param owner Fenster, ueber dem der Dialog erscheint.
	@param title Titel des Dialogs.
	@param ter das Territorium.
	*/

	SizeDialog(Window owner, String title, Territorium ter)
	{
		super(owner, title, ModalityType.APPLICATION_MODAL);
		territorium = ter;
		rows = new JTextField(Integer.toString(ter.getNoOfRows()), 5);
		cols = new JTextField(Integer.toString(ter.getNoOfCols()), 5);

		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel(Resources.getValue("sizedialog.rows")));
		fields.add(rows);
		fields.add(new JLabel(Resources.getValue("sizedialog.cols")));
		fields.add(cols);

		JButton ok = new JButton(Resources.getValue("sizedialog.ok"));
		ok.addActionListener(new OKButtonAction(this));
		JButton cancel = new JButton(Resources.getValue("sizedialog.cancel"));
		cancel.addActionListener(new CancelButtonAction(this));
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(ok);
		buttons.add(cancel);
		getRootPane().setDefaultButton(ok);

		setLayout(new BorderLayout());
		add(fields, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		pack();
		setLocationRelativeTo(owner);
	}
}
