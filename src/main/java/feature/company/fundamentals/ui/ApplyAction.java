package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import feature.company.fundamentals.types.NewsRecord;

/**
 * Applies the item a row hands in (the event's source): it becomes the category's chosen item and
 * the panel marks its row.
 */
class ApplyAction extends AbstractAction {
	final FundamentalsNewsPanel panel;

	ApplyAction(FundamentalsNewsPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		NewsRecord item = (NewsRecord) e.getSource();
		FundamentalsNewsPanel.getLogic(panel).getSelectionModel().select(FundamentalsNewsPanel.getCategoryOf(panel), item);
		panel.setSelectedItem(item);
	}
}
