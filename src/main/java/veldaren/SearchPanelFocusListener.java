/*
 * On any state change, reapplies the panel's current filter text and then returns keyboard focus
 * to the search field.
 */
package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SearchPanelFocusListener implements ChangeListener {

	final SearchPanel owner;


	SearchPanelFocusListener(final SearchPanel owner) {
		this.owner = owner;
	}
	@Override
	public void stateChanged(final ChangeEvent e) {
		owner.applyFilter(SearchPanel.getFilter(owner).current());
		SearchPanel.getSearchField(owner).requestFocus();
	}
}
