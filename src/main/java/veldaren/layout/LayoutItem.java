package veldaren.layout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A named cell of a stacked layout holding one component: it stretches across and down only as
 * its flags allow, and a weight tells how much of the spare room it takes.
 */
public class LayoutItem
	extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final boolean fillWidth;
	private final boolean fillHeight;
	private final int weight;

	public LayoutItem(JComponent content, String name, boolean fillWidth, boolean fillHeight, int weight)
	{
		super(new BorderLayout());
		setName(name);
		setOpaque(false);
		this.fillWidth = fillWidth;
		this.fillHeight = fillHeight;
		this.weight = weight;
		add(content, BorderLayout.CENTER);
	}

	public int getWeight()
	{
		return weight;
	}

	@Override
	public Dimension getMaximumSize()
	{
		Dimension pref = getPreferredSize();
		return new Dimension(fillWidth ? Integer.MAX_VALUE : pref.width, fillHeight ? Integer.MAX_VALUE : pref.height);
	}
}
