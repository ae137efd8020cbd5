package tdd.views;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import tdd.models.TerritoryState;
import tdd.models.TerritoryStates;

import util.Observer;

/**
 * List model over a TerritoryStates list, in its order. Temporary states are left out unless
 * showTemp is set. Every change of the list is passed on at once, on the changing thread.
 */
public class TerritoryStatesListModel extends AbstractListModel<TerritoryState> {

	private static final long serialVersionUID = 3372408815374512006L;
	
	private TerritoryStates territoryStates;
	private boolean showTemp;
	
	/**
	 * The states shown, copied on every change so size and elements match the last event.
	 */
	private List<TerritoryState> shownStates=new ArrayList<>();
	
	public TerritoryStatesListModel(TerritoryStates territoryStates) {
		this(territoryStates, false);
	}
	
	public TerritoryStatesListModel(TerritoryStates territoryStates, boolean showTemp) {
		this.territoryStates=territoryStates;
		this.showTemp=showTemp;
		
		this.territoryStates.addObserver(territoryStatesObserver);
		
		update();
	}

	@Override
	public int getSize() {
		return shownStates.size();
	}

	@Override
	public TerritoryState getElementAt(int index) {
		return shownStates.get(index);
	}
	
	/**
	 * Reported as a change of the contents, which keeps the list's selection index; the views
	 * select the moved or added state again themselves.
	 */
	private void update() {
		int oldSize=shownStates.size();
		shownStates=new ArrayList<>();
		for (TerritoryState territoryState : territoryStates.getTerritoryStates()) {
			if (showTemp || !territoryState.isTemp())
				shownStates.add(territoryState);
		}
		
		int size=Math.max(oldSize, shownStates.size());
		if (size>0)
			fireContentsChanged(this, 0, size-1);
	}
	
	private final Observer territoryStatesObserver=new Observer() {
		@Override
		public void update() {
			TerritoryStatesListModel.this.update();
		}
	};
}
