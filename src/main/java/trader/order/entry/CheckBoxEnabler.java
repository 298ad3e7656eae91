/*
 * Disables the question dialog's cancel button while the remember check box is selected and
 * enables it again when it is cleared, on each action heard.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxEnabler implements ActionListener {
	final QuestionDialog dialog;
	
	CheckBoxEnabler( QuestionDialog dialog ) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean isMemo = QuestionDialog.getRememberCheckBox( dialog ).isSelected();
		QuestionDialog.getCancelButton( this.dialog ).setEnabled(!isMemo);
	}

}
