package jtoolbar;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The panel that holds a toolbar in a frame.
 */
public class ToolbarPanel extends JPanel
{
	private final JToolBar toolbar;

	public ToolbarPanel( JToolBar toolbar)
	{
		super( new BorderLayout());
		this.toolbar = toolbar;
		add( toolbar, BorderLayout.CENTER);
	}

	public JToolBar getToolbar() { return toolbar; }
}
