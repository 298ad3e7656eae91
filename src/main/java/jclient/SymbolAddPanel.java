package jclient;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jfix.SecurityType;

/**
 * The panel where the user types a symbol to add; the security type it is looked up as can be
 * changed while definitions are asked for (stock first, then the derivatives).
 */
public class SymbolAddPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final JTextField symbolField = new JTextField(10);
	private volatile SecurityType secType = SecurityType.STK;

	public SymbolAddPanel() {
		super(new BorderLayout());
		add(symbolField, BorderLayout.CENTER);
	}

	/**
	 * The typed symbol, trimmed and in upper case.
	 */
	public String getSymbol() {
		return symbolField.getText().trim().toUpperCase();
	}

	public void setSymbol(String symbol) {
		symbolField.setText(symbol);
	}

	public SecurityType getSecType() {
		return secType;
	}

	public void setSecType(SecurityType secType) {
		this.secType = secType;
	}
}
