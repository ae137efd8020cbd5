/*
 * Observable holder for one Swing view of test content; observers are notified only when a
 * different component is set.
 */
package tdd.models;

import java.util.Objects;

import javax.swing.JComponent;

import util.Observable;

public class TestContentViewContainer extends Observable {
	private JComponent testContentView;

	public void setTestContentView(JComponent testContentView) {
		if (!Objects.equals(this.testContentView, testContentView)) {
			this.testContentView = testContentView;
			notifyObservers();
		}
	}

	public JComponent getTestContentView() {
		return testContentView;
	}
}
