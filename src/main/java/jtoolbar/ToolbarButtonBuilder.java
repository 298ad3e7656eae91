package jtoolbar;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import veldaren.ToolbarButton;

/**
 * A toolbar item being set up: its main button and, for items with a menu, a secondary arrow
 * button. The item is itself the component placed on the bar; build() gives a toolbar button with
 * the same action, icon and text.
 */
public class ToolbarButtonBuilder extends JPanel
{
	private static final long serialVersionUID = 1L;

	private static final Insets COMPACT_MARGIN = new Insets( 1, 2, 1, 2);
	private static final Insets NORMAL_MARGIN = new Insets( 2, 6, 2, 6);

	private final Action action;
	private final String label;
	private final Icon icon;
	private final ToolbarButton primaryButton;
	private JButton secondaryButton;
	private boolean textVisible = true;

	public ToolbarButtonBuilder( Action action, String label, Icon icon)
	{
		super( new FlowLayout( FlowLayout.LEFT, 0, 0));
		this.action = action;
		this.label = label;
		this.icon = icon;
		primaryButton = new ToolbarButton( action);
		primaryButton.setText( label);
		primaryButton.setIcon( icon);
		primaryButton.setMargin( NORMAL_MARGIN);
		setOpaque( false);
		add( primaryButton);
	}

	public ToolbarButtonBuilder( String label, Icon icon)
	{
		this( null, label, icon);
	}

	public ToolbarButtonBuilder( Action action)
	{
		this( action, action == null ? null : (String)action.getValue( Action.NAME), action == null ? null : (Icon)action.getValue( Action.SMALL_ICON));
	}

	public String getLabel() { return label; }

	public ToolbarButton getButton() { return primaryButton; }

	public ToolbarButton getMainButton() { return primaryButton; }

	public ToolbarButton getPrimaryButton() { return primaryButton; }

	/** The arrow button of an item with a menu, or null. */
	public JButton getSecondaryButton() { return secondaryButton; }

	/** Adds the arrow button that opens the item's menu. */
	public void setSecondaryButton( JButton button)
	{
		if (secondaryButton != null)
		{
			remove( secondaryButton);
		}

		secondaryButton = button;

		if (button != null)
		{
			add( button);
		}

		revalidate();
	}

	/** Compact items have narrow margins. */
	public ToolbarButtonBuilder setCompact( boolean compact)
	{
		primaryButton.setMargin( compact ? COMPACT_MARGIN : NORMAL_MARGIN);
		return this;
	}

	public void setTextVisible( boolean visible)
	{
		textVisible = visible;
		primaryButton.setText( visible ? label : null);
		primaryButton.setToolTipText( visible ? null : label);
	}

	public void setBorderShown( boolean shown)
	{
		primaryButton.setBorderPainted( shown);

		if (secondaryButton != null)
		{
			secondaryButton.setBorderPainted( shown);
		}
	}

	@Override
	public void setEnabled( boolean enabled)
	{
		super.setEnabled( enabled);
		primaryButton.setEnabled( enabled);

		if (secondaryButton != null)
		{
			secondaryButton.setEnabled( enabled);
		}
	}

	@Override
	public void setBackground( Color color)
	{
		super.setBackground( color);

		if (primaryButton != null)
		{
			primaryButton.setBackground( color);
		}
	}

	@Override
	public void setForeground( Color color)
	{
		super.setForeground( color);

		if (primaryButton != null)
		{
			primaryButton.setForeground( color);
		}
	}

	/** A button with this item's action, icon and text setting. */
	public ToolbarButton build()
	{
		ToolbarButton button = new ToolbarButton( action);
		button.setIcon( icon);
		button.setText( textVisible ? label : null);
		button.setToolTipText( textVisible ? null : label);
		button.setEnabled( isEnabled());
		return button;
	}

	/** Detaches the actions, so the buttons no longer follow or run them. */
	public void destroy()
	{
		primaryButton.setAction( null);

		if (secondaryButton != null)
		{
			secondaryButton.setAction( null);
		}

		removeAll();
	}

	/**
	 * The tooltip of a button that runs a hotkey action: its label (else the action's name) and
	 * the key the manager binds to the action, when one is bound.
	 */
	public static String buildTooltip( HotkeyMgr mgr, String label, HotkeyAction action, String displayName)
	{
		String text = label != null ? label : displayName;
		Hotkey hotkey = mgr == null || action == null ? null : mgr.getHotkeys().find( action.getClass());
		if( hotkey == null || hotkey.getKeyStroke() == null)
			return text;
		return text + " (" + hotkey.getKeyStroke().getDisplayText() + ")";
	}
}
