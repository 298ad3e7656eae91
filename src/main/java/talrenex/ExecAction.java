/*
 * Binds a labelled UI action to one ExecutionPrintDialog, reading its client, frame and execution
 * table through the dialog's static accessors.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.UiAction;
import trader.common.tag.TagType;

/** Marks the print dialog and opens the execution layout dialog */
class ExecAction extends UiAction {
	
	final ExecutionPrintDialog owner;

	ExecAction(ExecutionPrintDialog eup, String labelString) {
		super(labelString);
		this.owner = eup;
	}

	@Override public void actionPerformed(ActionEvent e) {
		// The print flag is set before the layout dialog is built and shown.
		ExecutionPrintDialog.setPrintFlag(owner, true);
		new ExecLayoutDialog(ExecutionPrintDialog.getClient(owner),
							 ExecutionPrintDialog.getFrame(owner),
							 TagType.EXEC_PRINT_LAYOUT, ExecutionPrintDialog.getExecTable(owner).getColumnMgr()).setVisible(true);
	}
}
