package veldaren.layout;

import javax.swing.JPanel;

/**
 * A see-through panel that only lays out its children: the panel behind it shows through.
 */
public class LayoutPanel
	extends JPanel
{
	private static final long serialVersionUID = 1L;

	public LayoutPanel()
	{
		setOpaque(false);
	}
}
