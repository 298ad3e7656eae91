package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

/**
 * Applies the chosen face through the layout manager; the new layout comes back to a
 * ColumnLayoutListener, which sets the face on the layout's column.
 */
class FaceSelectionListener implements ActionListener {
	final FaceChooserMenu menu;

	FaceSelectionListener(FaceChooserMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ClientApp.instance().mainFrame().layoutManager().apply(
				FaceChooserMenu.table(menu), FaceChooserMenu.column(menu), new ColumnLayoutListener(this));
	}
}
