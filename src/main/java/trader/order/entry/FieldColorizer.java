/*
 * Recolors one text field when the watched document changes: a valid document gives the editable
 * color if the field is enabled and the non-editable color otherwise, and an invalid document
 * gives the non-editable color.
 */
package trader.order.entry;

import javax.swing.JTextField;

import trader.common.ComponentFactory;

import twslaunch.trader.common.document.ColorDot;
import twslaunch.trader.common.document.ExportablePosition;

class FieldColorizer implements ExportablePosition {
	final OrderPanel owner;
	final JTextField field;
	
	FieldColorizer( OrderPanel owner, JTextField field) {
		this.owner = owner;
		this.field = field;
	}
	
	@Override
	public void onDocumentChanged( ColorDot d ) {
		if ( d.isValid() ) {
			this.field.setBackground( this.field.isEnabled() ?  ComponentFactory.EDITABLE_COLOR : ComponentFactory.NON_EDITABLE_COLOR);
		}
		else {
			this.field.setBackground( ComponentFactory.NON_EDITABLE_COLOR);
		}
	}
}
