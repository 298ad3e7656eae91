/*
 * Watches a check box: when it becomes selected, the owning TradeComboModel's own check box is
 * cleared, and every change refreshes the whole model.
 */
package jalrotor.trades;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SelectionChangeListener implements ChangeListener {
    final TradeComboModel owner;

    SelectionChangeListener(TradeComboModel owner) {
		this.owner = owner;
	}

    @Override
	public void stateChanged(ChangeEvent ce) {
		if(((JCheckBox)ce.getSource()).isSelected()) {
			TradeComboModel.getCheckBoxOf(owner).setSelected(false);
		}
		TradeComboModel.refreshAll(owner);
	}
}
