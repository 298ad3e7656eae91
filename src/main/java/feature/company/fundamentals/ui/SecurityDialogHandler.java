/*
 * Presents the fundamentals dialog as a DialogView. The dialog itself serves as the window, and
 * show schedules a ShowDefinitionsTask for the given security list through Log.runLater.
 */
package feature.company.fundamentals.ui;

import java.awt.Window;

import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DefinitionList;
import elrelin.DialogView;

import jutils.Log;

class SecurityDialogHandler implements DialogView {
	final FundamentalsDialog dialog;

	SecurityDialogHandler(FundamentalsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public Window getWindow() {
		return dialog;
	}

	@Override
	public void show(Messenger messenger, DefinitionList securityList, ResultSink resultSink) {
		Log.runLater(new ShowDefinitionsTask(this, securityList));
	}
}
