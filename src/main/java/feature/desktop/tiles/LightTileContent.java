package feature.desktop.tiles;

import belvalio.SavedWindowContent;

import trader.tab.TabEvent;

/**
 * Content of a desktop tile. The tile that it builds keeps the state, so there is no tab state to
 * restore and a copied page does not copy the tile; the content only remembers its column.
 */
public abstract class LightTileContent extends SavedWindowContent {

    /**
     * Builds the tile that shows this content; a content names it here or as createTile, and each
     * hands on to the other.
     */
    public TileComponent createTileComponent() {
        return createTile();
    }

    public TileComponent createTile() {
        return createTileComponent();
    }

    /** Whether the tile may be offered now. */
    protected abstract boolean isAvailable();

    /** The content was placed in the given column of the tab event's window. */
    public void onTabEvent(final int column, final TabEvent e) {
        setTabIndex(column);
    }
}
