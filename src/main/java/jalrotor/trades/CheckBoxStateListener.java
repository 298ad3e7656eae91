/*
 * Listens for changes on a check box; when the box becomes selected and the owning TradeComboModel
 * reports itself checked, it collapses that model and refreshes its combo's model.
 */
package jalrotor.trades;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CheckBoxStateListener implements ChangeListener {
    final TradeComboModel owner;

    CheckBoxStateListener(TradeComboModel owner) {
		this.owner = owner;
	}

    @Override
	public void stateChanged(ChangeEvent event) {
		Object source = event.getSource();
		if(source instanceof JCheckBox) {
			if(((JCheckBox)source).isSelected()) {
				if(owner.isChecked()) {
					owner.setExpanded(false);
					TradeComboModel.getComboOf(owner).refreshModel();
				}
			}
		}
	}
}
