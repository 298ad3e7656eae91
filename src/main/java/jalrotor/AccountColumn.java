/*
 * Shared base for read-only account table columns. The constructor resolves the header and tooltip
 * through Language once. renderLabel styles a JLabel cell, and getAccountValue supplies the
 * account value that subclasses render.
 */
package jalrotor;

import feature.font.FontType;

import java.awt.Component;

import javax.swing.JLabel;

import jalrotor.base.FontColors;

import jclient.ClientApp;

import jcolumn.ColumnInfo;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;

import trader.common.ComponentFactory;

/**
 * Base class for account columns
 */
public abstract class AccountColumn extends NonEditableColumn implements ColumnInfo
{
	private int m_initialWidth;
	private transient String headerText;
	private transient String tooltipText;

	@Override
	public String getHeaderText()			{ return headerText; }
	/**
	 * Returns the same translated tooltip whatever branch flags are passed.
	 */
	@Override
	public String getTooltip(BranchFlags b)	{ return tooltipText; }
	@Override public int getInitialWidth()	{ return m_initialWidth; }
	public void setInitialWidth(int w)		{ m_initialWidth = w; }

	public AccountColumn(String header, String tooltip, int width) {
		headerText = Language.getString( header);
		tooltipText = Language.getString( tooltip);
		m_initialWidth = width;
	}

	/**
	 * Falls back to AccountValue.DEFAULT while not logged in, so callers get a value before any
	 * session exists.
	 */
	protected AccountValue getAccountValue() {
		return ClientApp.isLoggedIn()
				? ClientApp.getSession().getPanel().getModel().getValue()
				: AccountValue.DEFAULT;
	}

	protected void renderLabel(int align, String text, Component comp, boolean isNumeric) {
		// The cast throws ClassCastException unless the renderer component is a JLabel.
		JLabel L = (JLabel)comp;
		L.setHorizontalAlignment(align);
		L.setText(text);

		// Numeric text gets a font derived by ComponentFactory from the account frame font; other
		// text uses that base font directly.
		if (isNumeric) {
			L.setFont( ComponentFactory.deriveFont( FontType.ACCOUNT_FRAME.font() ) );
		} else {
			L.setFont( FontType.ACCOUNT_FRAME.font() );
		}
		L.setForeground( FontColors.getTextColor() );
	}
}
