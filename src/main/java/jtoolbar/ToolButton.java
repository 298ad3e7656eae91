package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * A button of a tool window's button row, wrapped in a panel so that it can be sized with the
 * other components of the row.
 */
public class ToolButton extends JPanel
{
	private final AbstractButton button;

	public ToolButton( Action action)
	{
		super( new BorderLayout());
		this.button = new veldaren.ToolbarButton( action);
		add( button, BorderLayout.CENTER);
	}

	public AbstractButton getButton() { return button; }

	@Override
	public void setEnabled( boolean enabled)
	{
		super.setEnabled( enabled);

		if (button != null)
		{
			button.setEnabled( enabled);
		}
	}
}
