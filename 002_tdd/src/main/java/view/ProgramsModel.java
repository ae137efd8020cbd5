/*
 * Combo box model that shows a workspace's programs live: size and elements are read from the
 * workspace on every call, not copied. When the workspace notifies its observer, every registered
 * list listener gets a contents-changed event, so an attached combo box refreshes. The selected
 * program is held only here, and changing it sends no event.
 */
package view;

import controller.program.Program;
import controller.program.Workspace;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import util.Observer;

public class ProgramsModel implements ComboBoxModel<Program> {
	private Program selected;
	private Workspace workspace;
	private List<ListDataListener> listDataListeners = new ArrayList<ListDataListener>();
	
	/**
	 * A null workspace is rejected at once, since every other method reads through it.
	 */
	public ProgramsModel(Workspace workspace) {
		if(workspace == null)
			throw new IllegalArgumentException("workspace is NULL");
		
		this.workspace = workspace;
		// workspaceObserver is a field initializer, so it is already set when this line runs even
		// though it is declared further down.
		this.workspace.addObserver(workspaceObserver);
	}
	
	@Override
	public int getSize() {
		return this.workspace.getNumberOfPrograms();
	}

	@Override
	public Program getElementAt(int index) {
		return this.workspace.getProgram(index);
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		this.listDataListeners.add(l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		this.listDataListeners.remove(l);
	}

	@Override
	public void setSelectedItem(Object anItem) {
		// Any object that is not a Program fails the cast with a ClassCastException; null is
		// accepted and clears the selection.
		this.selected = (Program) anItem;
	}

	@Override
	public Object getSelectedItem() {
		return this.selected;
	}

	/**
	 * Each listener gets its own event marking the whole list, from index 0 to the program count,
	 * as changed, because the observer call carries no detail about what changed.
	 */
	private void update() {
		for(ListDataListener l : this.listDataListeners)
			l.contentsChanged(new ListDataEvent(this, 0, 0, this.workspace.getNumberOfPrograms()));
	}
	
	/**
	 * Forwards workspace notifications to the private update; it is held in a field so the same
	 * instance stays registered for the model's lifetime.
	 */
	private final Observer workspaceObserver = new Observer() {
		@Override
		public void update() {
			ProgramsModel.this.update();
		}
	};
}
