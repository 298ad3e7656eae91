package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * A panel that shows one toolbar button for an action.
 */
public class ToolbarButtonPanel extends JPanel
{
	private final AbstractButton button;

	public ToolbarButtonPanel( Action action)
	{
		super( new BorderLayout());
		this.button = new veldaren.ToolbarButton( action);
		add( button, BorderLayout.CENTER);
	}

	public AbstractButton button() { return button; }
}
