/*
 * JList of TerritoryState entries, backed by a TerritoryStatesListModel over the given
 * TerritoryStates; the second constructor also passes a showTemp flag to that model.
 */
package tdd.views;

import javax.swing.JList;

import tdd.models.TerritoryState;
import tdd.models.TerritoryStates;

public class TerritoryStatesListView extends JList<TerritoryState> {

	private static final long serialVersionUID = -4718439848839708647L;
	
	public TerritoryStatesListView(TerritoryStates territoryStates) {
		super(new TerritoryStatesListModel(territoryStates));
	}
	
	public TerritoryStatesListView(TerritoryStates territoryStates, boolean showTemp) {
		super(new TerritoryStatesListModel(territoryStates, showTemp));
	}

}
