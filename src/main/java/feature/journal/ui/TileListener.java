/*
 * Copies each updated tab's title onto the journal tile it was created with; tag changes are
 * ignored.
 */
package feature.journal.ui;

import feature.desktop.tiles.Tile;

import trader.tab.Tabable;
import trader.tab.TabListener;

class TileListener implements TabListener
{
    final Tile tile;
    final ShowJournalAction action;
    
    TileListener(ShowJournalAction s, Tile t)
    {
        action = s;
        tile = t;
    }
    
    @Override
    public void tabUpdated(Tabable tab)
    {
        tile.setTitle(tab.getTitle());
    }
    @Override
    public void tagChanged(String tag)
    {
        
    }
    
}
