/*
 * Arbitrage dialog used from the entry blotter: it runs in entry mode, builds its view with the
 * flag set to true and the dialog's own placement, and on OK submits through the controller as an
 * edit when the controller is editing, otherwise as a new submission.
 */
package feature.blotter.entry;

import feature.combo.ArbitrageDialogHandler;
import feature.combo.arbitrage.ArbitrageDialog;
import feature.combo.arbitrage.ArbitrageDialogView;
import feature.combo.arbitrage.SubmitMode;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.DialogMode;

import twslaunch.trader.common.document.TraderDocument;

public class ArbitrageEntryDialog extends ArbitrageDialog {

	public ArbitrageEntryDialog(JFrame owner) {
		super(ClientApp.getInstance(), owner);
	}

	@Override
	protected DialogMode getDialogMode() {
		return DialogMode.ENTRY;
	}

	@Override
	protected ArbitrageDialogView createArbitrageDialog(TraderDocument arbitrageDocument, ArbitrageDialogHandler arbitrageDialogHandler) {
		return new ArbitrageDialogView(arbitrageDocument, arbitrageDialogHandler, true, getPlacement());
	}

	@Override
	public void onOK() {
		// OK is disabled before submitting so a second click cannot send the same submission
		// twice.
		getOkButton().setEnabled(false);
		getController().submit(this.getDialogMode(), getController().isEditing() ? 
				SubmitMode.EDIT : SubmitMode.NEW);
	}
}
