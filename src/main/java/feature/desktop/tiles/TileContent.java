package feature.desktop.tiles;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.common.DataModel;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * Content of a desktop tile, and the data behind it. The desktop tile registers itself here when
 * it is made; the tab's content initialization builds the tile's content.
 */
public abstract class TileContent extends AbstractContent implements DataModel {

    private DesktopTile tile;

    /** The title of the tile that shows this content. */
    public abstract String getTitle();

    void setTile(final DesktopTile tile) {
        this.tile = tile;
    }

    /** The desktop tile that shows this content; null until it is made. */
    public DesktopTile getTile() {
        return tile;
    }

    /** Builds the content of the tile, once it is made. */
    @Override
    public void initContent() {
        if (tile != null) {
            tile.initContent();
        }
    }

    /** The content goes back to the column it had in the tab event's window. */
    @Override
    public void restoreTabState(final int tabIndex, final TabEvent settings) {
        setTabIndex(tabIndex);
    }

    /** The content belongs to the restored tab. */
    @Override
    public void restoreState(final Tabable tab) {
        setTab(tab);
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    /** The tile holds live state, so a copied page does not copy it. */
    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.DO_NOT_COPY;
    }
}
