package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener {

	final OrderLegsPanel owner;

	ComboSelectionListener(OrderLegsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// An empty selection is ignored. Any other item must be a SideItem, or the cast
		// throws.
		if (OrderLegsPanel.getSelector( owner ).getSelectedItem() == null) return;
		OrderLegsPanel.applySelection( owner, ((SideItem) OrderLegsPanel.getSelector( owner ).getSelectedItem()).getValue( ) );
	}

}
