/*
 * Ties the journal tile to its panels. The constructor lays out a NotePresenter and a
 * JournalFooter, then applies the journal font. Later font, refresh and destroy calls fan out from
 * here to both children. Tile, tab and hotkey lookups all resolve to the owning JournalTile.
 */
package feature.journal.ui;

import feature.desktop.tiles.BaseTile;
import feature.desktop.tiles.TilePanel;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;

import veldaren.plaf.ThemeColors;

import trader.tab.Tabable;

/**
 * Tile panel with the note list on the west and the footer at the bottom; the footer receives
 * fonts, refresh and destroy alongside it.
 */
public class JournalToolbar extends TilePanel {

    private NotePresenter listPanel;
    private JournalFooter footer;

    public JournalTile getTile() {
        // Reads the parent from the superclass directly; getParentTile below is overridden to call
        // this method, so going through super avoids a loop.
        return (JournalTile) super.getParentTile();
    }

    @Override
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return getTile().getHotkeyHandler();
    }

    public NotePresenter getListPanel() {
        return listPanel;
    }

    public JournalToolbar(BaseTile tile) {
        super(tile);
        buildLayout();
        // Must run after buildLayout, because applyFont dereferences both child panels.
        this.applyFont(FontType.TRADERS_JOURNAL.font());
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        listPanel = new NotePresenter(this.getTile());
        // A one-pixel right border separates the note list from the rest of the tile.
        listPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, ThemeColors.get("MosaicUIColors.listView")));
        footer = new JournalFooter(this.getTile());
        add(listPanel, BorderLayout.WEST);
        add(footer, BorderLayout.SOUTH);

        setBackground(ThemeColors.get("MosaicUIColors.background"));
    }

    @Override
    protected void applyFont(Font font) {
        listPanel.applyFont(font);
        footer.applyFont(font);
    }

    public void refresh() {
        listPanel.refresh();
        footer.refresh();
    }

    @Override
    public void destroy() {
        // The base panel is torn down first; then the list unregisters from the journal model and
        // the footer runs its hook.
        super.destroy();
        listPanel.destroy();
        footer.destroy();
    }

    @Override
    public BaseTile getParentTile() {
        return getTile();
    }

    @Override
    public Tabable getTab() {
        return getTile();
    }

}
