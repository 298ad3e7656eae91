/*
 * Builds the account combo box from the account manager's names, sets a TextDocument on its text
 * field, and stores the box and a cell editor that wraps it on the column.
 */
package jcolumn;

import javax.swing.JTextField;

import jtable.basic.MiscCellEditor;

import feature.oats.dialog.OrderComboBox;

import jclient.ClientApp;

import twslaunch.trader.common.document.TextDocument;

/**
 * Sets up the component.
 */
class CustomerAccountEditorSetup implements Runnable {

	final CustomerAccountColumn column;

	CustomerAccountEditorSetup(CustomerAccountColumn column) {
		this.column =  column;
	}

	@Override
	public void run() {
		column.accountBox = new OrderComboBox(ClientApp.instance().getAccountManager().getNames());
		JTextField tf = (JTextField) ((column.accountBox)).getEditor().getEditorComponent();
		tf.setDocument(new TextDocument());
		// Runs after the box is assigned because both the cell editor and the ColumnEditor are
		// built around column.accountBox.
		column.cellEditor = new MiscCellEditor(column.accountBox, true, new ColumnEditor(column, column.accountBox));
	}
}
