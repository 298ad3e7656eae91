/*
 * Always notifies the panel of change code 9. Then, only when the trigger row is selected and a
 * linked row exists, sets the linked row's selection to the order's default.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {

    final OrderAttributesPanel owner;

    ToggleActionListener(OrderAttributesPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.notifyChanged( 9 );
		if( ! OrderAttributesPanel.getTriggerRow( owner ).getEditor().isSelected() )
			return;
		if( ! OrderAttributesPanel.hasLinkedRow( owner ) )
			return;

		OrderAttributesPanel.getLinkedRow( owner ).getEditor().setSelected(owner.getOrder().getSettings().getDefaults().isSelectedByDefault());
	}
}
