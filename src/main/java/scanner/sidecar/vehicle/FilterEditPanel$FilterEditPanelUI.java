package scanner.sidecar.vehicle;

import java.awt.Graphics;

import javax.swing.JComponent;

import veldaren.plaf.JtsPanelUI;
import jutils.ColorPalette;
import twslaunch.veldaren.plaf.PaintUtils;

/**
 * This is the UI associated with this panel.  It subclasses the JTS provided
 * panel to paint a rounded background.
 */
class FilterEditPanel$FilterEditPanelUI extends JtsPanelUI
{

	/**
	 * Creates a new FilterEditPanelUI
	 */
	private FilterEditPanel$FilterEditPanelUI()
	{
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.plaf.ComponentUI#update(java.awt.Graphics,
	 * javax.swing.JComponent)
	 */
	@Override
	public void update(final Graphics g, final JComponent c)
	{
		// Nothing is painted at all while runFlag() is zero.
		if (ControlFlags.runFlag() != 0)
			{
				if (c.isOpaque())
					{
						g.setColor(ColorPalette.panelBackground);
						// A square 12-pixel block is painted over the top right after the rounded
						// fill, so that corner stays square.
						PaintUtils.fillRoundedRect(g, 0, 0, c.getWidth(), c.getHeight());
						g.fillRect(c.getWidth() - 12, 0, c.getWidth(), 12);
					}
				paint(g, c);
			}
	}

}
