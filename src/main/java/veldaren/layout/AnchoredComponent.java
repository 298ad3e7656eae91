package veldaren.layout;

import javax.swing.JComponent;

/**
 * A LayoutItem under the name its callers use.
 */
public class AnchoredComponent
	extends LayoutItem
{
	private static final long serialVersionUID = 1L;

	public AnchoredComponent(JComponent content, String name, boolean fillWidth, boolean fillHeight, int weight)
	{
		super(content, name, fillWidth, fillHeight, weight);
	}
}
