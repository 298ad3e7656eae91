package feature.company.fundamentals.ui;

import javax.swing.Action;

import feature.company.fundamentals.types.NewsRecord;

/**
 * The toggle of one item in a section view: selected while the item is its category's choice.
 */
class ViewToggleState {
	final FundamentalsSectionView view;
	private final NewsRecord item;
	private final Action action;

	ViewToggleState(FundamentalsSectionView view, NewsRecord item) {
		this.view = view;
		this.item = item;
		this.action = new ViewToggleAction(this, item.getLabel());
	}

	Action getAction() {
		return action;
	}

	static NewsRecord getItem(ViewToggleState state) {
		return state.item;
	}

	static boolean isSelected(ViewToggleState state) {
		NewsRecord item = state.item;
		return FundamentalsSectionView.getLogic(state.view).getModel().getSelectedItem(item.getType().getGroups()[0]) == item;
	}
}
