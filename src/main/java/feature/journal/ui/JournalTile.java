/*
 * Defines the journal tile, which supplies its font type, title, setting scope and hotkey context
 * and creates a JournalToolbar as its panel. It holds a JournalModel built from the same content,
 * and the panels register with that model. Pinning the tile switches the model active or inactive,
 * and displaying the tile refreshes the toolbar first.
 */
package feature.journal.ui;

import feature.desktop.tiles.BaseTile;
import feature.desktop.tiles.TileHotkeyHandler;
import feature.desktop.tiles.TilePanel;
import feature.font.FontType;
import feature.journal.JournalContent;
import feature.journal.JournalModel;

import trader.common.SettingScope;
import trader.common.tag.TagType;
import trader.order.HotkeyContexts;

public class JournalTile extends BaseTile {

    private JournalModel journal;
    /**
     * Hotkeys are bound to this tile in the journal context.
     */
    private TileHotkeyHandler hotkeys = new TileHotkeyHandler(this, HotkeyContexts.JOURNAL);

    @Override
    public FontType getFontType() {
        return FontType.TRADERS_JOURNAL;
    }

    @Override
    public String getTitle() {
        return TagType.JOURNAL_TITLE.getText();
    }

    @Override
    public JournalContent getContent() {
        return (JournalContent) super.getContent();
    }

    @Override
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        return hotkeys;
    }

    @Override
    protected TilePanel createPanel() {
        return new JournalToolbar(this);
    }

    @Override
    public SettingScope getDataModel() {
        return SettingScope.JOURNAL;
    }

    public JournalModel getJournal() {
        return journal;
    }

    public JournalToolbar getContentView() {
        // Casts the base view, so this only holds once createPanel has produced the
        // JournalToolbar.
        return (JournalToolbar) super.getView();
    }

    public JournalTile(JournalContent tab) {
        super(tab);
        journal = new JournalModel(tab);
    }

    @Override
    public void setPinned(boolean pinned) {
        super.setPinned(pinned);
        // The base state changes first, then the journal follows the pinned state.
        journal.setActive(pinned);
    }

    @Override
    public void display(boolean showMessage) {
        // Refreshes before the base display, so the tile shows current content when it appears.
        getContentView().refresh();
        super.display(showMessage);
    }

}
