/*
 * Highlights a HeaderLabel while the mouse is over it, switching its foreground between the
 * theme's hover and normal control-button colors on enter and exit.
 */
package feature.journal.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import veldaren.plaf.ThemeColors;

class HoverListener extends MouseAdapter
{
    final HeaderLabel target;
    HoverListener(HeaderLabel c)
    {
        target = c;
    }
    
    @Override
    public void mouseEntered(MouseEvent e)
    {
        target.setForeground(ThemeColors.getColor("MosaicUIColors.controlButton.hoverOver.foreground"));
    }
    
    @Override
    public void mouseExited(MouseEvent e)
    {
        target.setForeground(ThemeColors.getColor("MosaicUIColors.controlButton.foreground"));
    }
}
