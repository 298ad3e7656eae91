package feature.desktop.tiles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;

import trader.common.DataModel;
import trader.common.IconSource;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * A tile of the desktop that shows a tile content. It registers itself with its content; its
 * window's activation and detaching reach it through onActivated and detach, and the content's
 * initialization through initContent.
 */
public abstract class DesktopTile extends TabTile {

    protected DesktopTile(final TileContent content) {
        super(content);
        content.setTile(this);
    }

    /** The content that this tile shows. */
    public TileContent getParentTile() {
        return (TileContent) super.getContent();
    }

    @Override
    public String getTitle() {
        return getParentTile().getTitle();
    }

    @Override
    public DataModel getDataModel() {
        return getParentTile();
    }

    /** The tile's icon. */
    public IconSource getIcon() {
        return getPageModel();
    }

    /** The tab that this tile is. */
    public Tabable getTab() {
        return this;
    }

    /** The window that holds the tile; null while it is in none. */
    public TabEvent getWindow() {
        return getTabEvent();
    }

    /** Selects the tile in its window and brings the window to the front. */
    public void focusTile() {
        TabEvent window = getWindow();
        if (window != null) {
            window.selectTab(this);
            window.toFront();
            getContentPanel().getPanel().requestFocusInWindow();
        }
    }

    /** The panel passes font changes on to the tile. */
    @Override
    protected TilePanel createPanel() {
        return new TilePanel(this) {
            @Override
            protected void applyFont(final Font font) {
                DesktopTile.this.applyFont(font);
            }
        };
    }

    /** Sets the font of the tile's panel. */
    protected void applyFont(final Font font) {
        getContentPanel().getPanel().setFont(font);
    }

    public void setLayout(final LayoutManager layout) {
        getContentPanel().setLayout(layout);
    }

    public void add(final Component component, final Object constraints) {
        getContentPanel().add(component, constraints);
    }

    public void setBackground(final Color color) {
        getContentPanel().setBackground(color);
    }

    /** Builds the tile's panel; a subclass lays its components out on it after this. */
    public void initContent() {
        init();
    }

    /** Lays the tile out again and repaints it. */
    public void reset() {
        refresh();
    }

    @Override
    protected void activateIn(final TabEvent defaultWindow, final boolean selected) {
        super.activateIn(defaultWindow, selected);
        onActivated(defaultWindow, selected);
    }

    /** The window selected this tile (visible) or another one (not visible). */
    protected void onActivated(final TabEvent tabEvent, final boolean visible) {
        setActive(visible);
    }

    @Override
    public void onDetach(final TabEvent defaultWindow) {
        super.onDetach(defaultWindow);
        detach(defaultWindow);
    }

    /** The tile left the given window: it is no longer active and its panel is taken down. */
    public void detach(final TabEvent container) {
        setActive(false);
        destroy();
    }

    /** Takes the tile's components off its panel. */
    public void destroy() {
        getContentPanel().destroy();
    }
}
