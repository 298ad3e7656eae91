/*
 * Handles Enter and Tab in the size editor: an open cash-quantity popup is cancelled and the size
 * redrawn before focus moves on to the next component.
 */
package trader.order.entry;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SizeEditorKeyListener extends KeyAdapter {

	final SizePanel.JtsSizeSpinnerWithCashQty.SizeEditor editor;
	
	final SizeSpinner owner;
	
	@Override
	public void keyPressed(KeyEvent keyevent) {
		// Enter (10) or Tab (9) leaves the editor
		if(keyevent.getKeyCode() == KeyEvent.VK_ENTER || keyevent.getKeyCode() == KeyEvent.VK_TAB)
		{
			// The popup is closed before focus moves on, so its entry is dropped and refreshSize
			// redraws the size.
			if(editor.cashQuantityPop() != null) {
				editor.cashQuantityPop().onCanceled();
				editor.refreshSize(true);
			}
			editor.transferFocus();
		}
	}
	

	SizeEditorKeyListener(SizePanel.JtsSizeSpinnerWithCashQty.SizeEditor sizeEditor, SizeSpinner spinner) {
		super();
		editor = sizeEditor;
		owner = spinner;
	}
}
