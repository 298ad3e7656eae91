package feature.desktop.tiles;

import java.awt.Font;

import belvalio.AbstractContent;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * A tab shown as a tile of the desktop. Its panel is built by createPanel the first time it is
 * asked for (or by init); while it is being built the tile has no view yet.
 */
public abstract class Tile extends Tabable implements TileComponent {

    private TilePanel view;
    private boolean building;

    protected Tile(AbstractContent content) {
        super(content);
    }

    /** Builds the panel that the tile shows. */
    protected abstract TilePanel createPanel();

    /** The tile's panel, built on the first call; null while it is being built. */
    @Override
    public TilePanel getView() {
        if (view == null && !building) {
            building = true;
            try {
                view = createPanel();
            } finally {
                building = false;
            }
        }
        return view;
    }

    /** The font of the tile's components: the font of its type. */
    public Font getTileFont() {
        return getFontType().font();
    }

    /** Builds the tile's panel now, before the tile is shown. */
    public void init() {
        getView();
    }

    /** The panel the tile shows. */
    public TilePanel getContentPanel() {
        return getView();
    }

    /** Shows the title on the window that holds the tile, where it is in one. */
    public void setTitle(String title) {
        TabEvent window = getTabEvent();
        if (window != null) {
            window.setTitle(title);
        }
    }

    /** Finished, and ready, once the panel is built. */
    @Override
    public boolean isFinished() {
        return view != null;
    }

    @Override
    public boolean isReady() {
        return view != null;
    }
}
