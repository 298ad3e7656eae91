package feature.desktop.tiles;

import belvalio.AbstractContent;

import jclient.ClientApp;

import trader.common.DataModel;
import trader.common.IconSource;
import trader.tab.TabEvent;

/**
 * A tile of a book of its own: it names the book that shows it, and it takes its place in the
 * book when it is put there.
 */
public abstract class Tile extends TabTile {

    protected Tile(AbstractContent content) {
        super(content);
    }

    /** The book that shows the tile; null while it is in none. */
    public TabEvent getTab() {
        return getTabEvent();
    }

    protected ClientApp getApp() {
        return ClientApp.getInstance();
    }

    /** The data behind the tile: its content, where that is data. */
    @Override
    public DataModel getDataModel() {
        return getContent() instanceof DataModel ? (DataModel) getContent() : null;
    }

    /** The icon of the tile's help topic: its page icon. */
    public IconSource getHelpTopic() {
        return getPageModel();
    }

    @Override
    public void onAttach(TabEvent hostWindow) {
        super.onAttach(hostWindow);
        initTab(hostWindow);
    }

    /** The tile was put in the window: the window shows its tabs' titles again. */
    public void initTab(TabEvent tab) {
        tab.refreshTabs();
    }
}
