/*
 * Tabbed pane in the default graphic tab style, with its preferred height fixed at 310 pixels
 * while the width follows the superclass.
 */
package feature.greekportfolio;

import java.awt.Dimension;

import veldaren.GraphicTabPaneUI;
import veldaren.GraphicTabbedPane;

final class GreekTabPane extends GraphicTabbedPane
{
public GreekTabPane()
{
	this.installTabUI(GraphicTabPaneUI.DEFAULT_STYLE, new GraphicTabPaneUI(GraphicTabPaneUI.DEFAULT_STYLE));
}

@Override
public Dimension getPreferredSize()
{
	Dimension sz = super.getPreferredSize();
	return new Dimension(sz.width, 310);
}
}
