/*
 * Tab content for the news view, built for a given collection of instruments. It owns the page
 * content, the NewsView and the NewsTabableHandler panel, and answers the tab framework's queries,
 * mostly with fixed values or null. The framework reaches the panel through getTabableComponent
 * and the view through getView, and destroy tears both down. getTab finds the enclosing TabEvent
 * window, guarded by the shared NewsTabableBase state.
 */
package feature.rss.tabable;

import feature.rss.newswire.NewsView;

import java.awt.Window;
import java.util.Collection;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;
import belvalio.NewsPageContent;

import veldaren.wintab.Tabable;
import veldaren.wintab.TabableComponent;
import veldaren.wintab.TabableMenu;
import veldaren.wintab.TabableView;

import jutils.Log;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.tab.TabEvent;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Grouping class for RSS-related components.
 */
public class NewsTabable implements Tabable, AccountSearchListener {
    private final NewsPageContent content;
    private final NewsView newsView;
    private final HotkeyHandler hotkeyHandler;
    private final NewsTabableHandler panel;
    /**
     * Stored as passed in; getItems returns the same collection.
     */
    private final Collection<Instrument2> items;

    @Override
    public TabableComponent getTabableComponent() {
        return panel;
    }

    @Override
    public TabableView getView() {
        return newsView;
    }

    public NewsView getNewsView() {
        return newsView;
    }

    public NewsPageContent getContent() {
        return content;
    }

    public HotkeyHandler getHotkeyHandlerField() {
        return hotkeyHandler;
    }

    @Override
    public TraderConfig getTraderConfig() {
        return null;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return null;
    }
    
    public Collection<Instrument2> getItems() {
        return items;
    }

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    public NewsTabable(Collection<Instrument2> items) {
        this.items = items;
        content = new NewsPageContent();
        // NewsView receives this while panel is still unassigned, so getTabableComponent returns
        // null during its construction.
        newsView = new NewsView(this);
        panel = new NewsTabableHandler(this);
        hotkeyHandler = null;
        // The menu factory comes from the client singleton once the panel exists.
        panel.setMenuFactory(getClient().getMenuFactory());
    }

    @Override
    public void destroy() {
        panel.destroy();
        newsView.dispose();
    }

    public TabEvent getTab() {
        int state = NewsTabableBase.getState();
        Window parent = Log.windowOf(panel.getContentComponent());
        // With state zero, a window that is not a TabEvent, or no window at all, yields null. Any
        // non-zero state skips this test and casts the window as is.
        if (state == 0 && !(parent instanceof TabEvent))
            return null;
        return (TabEvent)parent;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return content;
    }

    @Override
    public void activated() {
    }

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return SelectionProvider.NONE;
    }
    
    @Override
    public HotkeyHandler getHotkeyHandler() {
    	// Always null, since the constructor sets hotkeyHandler to null.
    	return getHotkeyHandlerField();
    }

    @Override
    public Context getContext() {
        return Context.NEWS;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public TabableMenu getMenu() {
        return null;
    }

    @Override
    public TransferHandler getTransferHandler() {
        return null;
    }

    @Override
    public void selectionChanged(SelectionUtil selection) {
    }
}
