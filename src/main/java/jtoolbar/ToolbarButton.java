package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A toolbar button: an icon with a text that may be hidden, running an action when pressed.
 */
public class ToolbarButton extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final veldaren.ToolbarButton button;
	private final String text;
	private boolean textShown = true;

	public ToolbarButton( Action action, Icon icon, String text)
	{
		super( new BorderLayout());
		this.text = text;
		button = new veldaren.ToolbarButton( action);
		button.setIcon( icon);
		button.setText( text);
		setOpaque( false);
		add( button, BorderLayout.CENTER);
	}

	public ToolbarButton( Action action, trader.common.IconSource icon, String text)
	{
		this( action, icon.getIcon(), text);
	}

	public ToolbarButton( String text, Icon icon)
	{
		this( null, icon, text);
	}

	public veldaren.ToolbarButton getButton() { return button; }

	/** The component to place and to listen to. */
	public JPanel getComponent() { return this; }

	public boolean isTextShown() { return textShown; }

	/** Shows the text beside the icon, or the icon alone with the text as tooltip. */
	public void setTextShown( boolean shown)
	{
		textShown = shown;
		button.setText( shown ? text : null);
		button.setToolTipText( shown ? null : text);
		revalidate();
	}

	@Override
	public void setEnabled( boolean enabled)
	{
		super.setEnabled( enabled);
		button.setEnabled( enabled);
	}

	@Override
	public Dimension getPreferredSize()
	{
		return button.getPreferredSize();
	}

	/** Detaches the action, so the button no longer follows or runs it. */
	public void destroy()
	{
		button.setAction( null);
		removeAll();
	}
}
