package feature.slb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import belvalio.Settings;
import belvalio.SlbContent;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import feature.customerpanel.CustomerPanel;
import feature.customerpanel.TickerItem;
import feature.selector.SelectorListener;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

import portfolio.PageRequest;

import trader.common.StatusInfo;
import trader.tab.TabEvent;

class SlbTabTest {

    private static ClientApp open() {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        settings.getWorkspaces().applyFontSettings(app);
        app.register(Settings.class, settings);
        app.register(trader.tab.TabManager.class, new trader.tab.TabManager());
        return app;
    }

    @Test
    void anSlbContentsTabIsAnSlbTabOnTheDefaultPageAndABasketRowInsertAddsABlankRow() throws Exception {
        ClientApp app = open();
        SlbContent content = new SlbContent();
        TabEvent[] book = new TabEvent[1];
        SwingUtilities.invokeAndWait(() -> {
            book[0] = new TabEvent(app, new StatusInfo(0));
            content.createTab(0, book[0]);
        });

        SlbTab tab = book[0].findTab(SlbTab.class, t -> true);
        assertSame(content, tab.getContent());
        assertSame(PageRequest.EMPTY, tab.getPage().getRequest());
        new SlbBasketAdapter(tab, null, null).onRowInsert(null);
        assertEquals(1, tab.getPage().getRowCount());
        SwingUtilities.invokeAndWait(() -> tab.dispose(book[0])); // the workspace's events are shared: the tab leaves them
    }

    @Test
    void theDashboardUpgradeRunsOnceAndTheResolverAddsTheListsTickersOrResetsTheEntry() throws Exception {
        ClientApp app = open();
        UpgradeListener listener = new UpgradeListener(new SlbTabManager());
        listener.onEvent(new SelectorListener() {
            @Override
            public int getId() {
                return 1001;
            }
        });
        assertTrue(app.getSettings().getUpgradeHistory().isSlbDashboardAdded());
        // the default store holds no TDASHSLB list: the request fails and the entry is reset
        assertSame(CustomerPanel.NONE, app.getCustomerPanel().getEntry());

        CustomerPanel panel = new CustomerPanel("panel");
        CustomerPanel entry = app.getSettings().getAccountSettings().getDashboardEntry();
        panel.setEntry(entry);
        DefinitionList list = new DefinitionList();
        for (String symbol : new String[] { "AAA", "BBB", "AAA" }) {
            BatchDefinition definition = new BatchDefinition();
            definition.setSymbol(symbol);
            list.add(definition);
        }
        new SlbDashboardResolver(listener, panel).process(new CachedValue("TDASHSLB", list));
        assertEquals(2, entry.getItems().size());
        assertTrue(entry.getItems().contains(new TickerItem("BBB")));

        new SlbDashboardResolver(listener, panel).process(new CachedValue("TDASHSLB", new DefinitionList()));
        assertSame(CustomerPanel.NONE, panel.getEntry());
    }
}
