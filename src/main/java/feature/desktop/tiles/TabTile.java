package feature.desktop.tiles;

import java.awt.Font;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import belvalio.AbstractContent;

import jclient.SymbolRequest;

import trader.common.IconSource;
import trader.tab.TabEvent;
import trader.tab.BasicTabable;

/**
 * A tab shown as a tile of the desktop. Its panel is built by createPanel the first time it is
 * asked for (or by init); while it is being built the tile has no view yet. It has the tab's
 * common parts: a lock, a pin, a context menu that refreshes it, and no contract requests.
 */
public abstract class TabTile extends BasicTabable implements TileComponent {

    private TilePanel view;
    private boolean building;

    protected TabTile(AbstractContent content) {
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

    private static final IconSource ICON = new IconSource("tile");

    @Override
    public JPopupMenu getContextMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new JMenuItem(createAction(null, this::refresh)));
        return menu;
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public String getIdentifier() {
        return getName();
    }

    /** A tile takes no contract request. */
    @Override
    public boolean canAccept(SymbolRequest type) {
        return false;
    }

    @Override
    public IconSource getPageModel() {
        return ICON;
    }

    /** The tile builds its panel when it is first asked for, so nothing is loaded later. */
    @Override
    public boolean hasContent() {
        return false;
    }

    /** Lays the panel out again and repaints it. */
    @Override
    public void refresh() {
        TilePanel panel = getView();
        if (panel != null) {
            panel.panel.revalidate();
            panel.panel.repaint();
        }
    }

    @Override
    public boolean isOnline() {
        return isActive();
    }
}
