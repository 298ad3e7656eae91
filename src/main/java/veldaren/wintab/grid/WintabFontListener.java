/*
 * Reacts to each font change by asking its CellRowPanel to reapply its title font.
 */
package veldaren.wintab.grid;

import java.awt.Font;

import jclient.FontListener;

/**
 * Font listener.
 */
class WintabFontListener implements FontListener
{
    final CellRowPanel outer;

    WintabFontListener(CellRowPanel cbtRowPanel)
    {
        this.outer = cbtRowPanel;
    }

    @Override
    public void onFontChanged(Font font)
    {
        outer.applyTitleFont();
    }
}
