package jclient;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Puts header rows into the current page: the user types the caption, and the row goes above the
 * first selected row (at the end when none is selected).
 */
public class HeaderRowHandler
{
	private final ClientApp app;

	public HeaderRowHandler(ClientApp app) {
		this.app = app;
	}

	/** Asks for the caption over the source component; an empty answer or a cancel adds nothing. */
	public void onCreateHeaderRow(Component source) {
		PositionModel page = app.getCurrentPage();
		if (page == null) {
			return;
		}
		String text = JOptionPane.showInputDialog(source, Language.get("Header_Row"));
		if (text != null && text.trim().length() > 0) {
			createHeaderRow(page, text.trim());
		}
	}

	/** Inserts a header row of the text above the page's first selected row; returns the row. */
	public HeaderRow createHeaderRow(PositionModel page, String text) {
		HeaderRow row = new HeaderRow(text);
		Position[] selected = page.getSelectedRows();
		int index = selected == null || selected.length == 0 ? -1 : page.findPositionRow(selected[0]);
		page.insertRow(row, index);
		return row;
	}
}
