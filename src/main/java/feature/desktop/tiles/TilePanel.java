package feature.desktop.tiles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import feature.font.FontType;
import java.awt.LayoutManager;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import trader.action.IOrders;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContent;
import trader.tab.Tabable;

/**
 * What a tile shows: a panel that its subclass lays out, and the tile's tab content.
 */
public class TilePanel implements TabContent {

    private final TabTile parentTile;
    final JPanel panel = new JPanel();

    public TilePanel(TabTile tile) {
        this.parentTile = tile;
    }

    public TabTile getParentTile() {
        return parentTile;
    }

    /** The panel that the tile's components are laid out on. */
    public JPanel getPanel() {
        return panel;
    }

    /** The tile that shows this panel. */
    public TabTile getTile() {
        return getParentTile();
    }

    public Tabable getTab() {
        return getParentTile();
    }

    @Override
    public Tabable getTabItem() {
        return getTab();
    }

    @Override
    public List<Component> getExtraComponents() {
        return Collections.<Component>singletonList(panel);
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return getParentTile().getHotkeyHandler();
    }

    /** A tile places no orders of its own. */
    @Override
    public IOrders getIOrders() {
        return null;
    }

    @Override
    public FontType getFontType() {
        return getParentTile().getFontType();
    }

    /** The tile's font changed: the panel takes it. */
    protected void fontChanged(Font font) {
        applyFont(font);
    }

    protected void applyFont(Font font) {
        panel.setFont(font);
    }

    public void setLayout(LayoutManager layout) {
        panel.setLayout(layout);
    }

    public void add(Component component, Object constraints) {
        panel.add(component, constraints);
    }

    public void setFont(Font font) {
        panel.setFont(font);
    }

    /** The book that shows the tile; null while it is in none. */
    public trader.tab.TabEvent getWindow() {
        return getTile().getTabEvent();
    }

    public void setBackground(Color color) {
        panel.setBackground(color);
    }

    public void setOpaque(boolean opaque) {
        panel.setOpaque(opaque);
    }

    /** Takes the tile's components off the panel. */
    public void destroy() {
        panel.removeAll();
    }
}
