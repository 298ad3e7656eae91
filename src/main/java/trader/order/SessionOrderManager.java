package trader.order;

import java.awt.BorderLayout;
import java.awt.Component;
import feature.font.FontType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import belvalio.ContentCopySettings;
import belvalio.MainContent;
import belvalio.NamedDefaultKey;
import belvalio.ShowOrderType;
import belvalio.TickerPageSetting;
import belvalio.WindowConfiguration;

import jalrotor.AccountOrGroup;
import jalrotor.AccountTarget;

import jclient.SymbolRequest;
import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PageBook;
import jclient.Position;
import jclient.PositionModel;

import trader.action.IOrders;
import trader.common.ContractResolver;
import trader.common.DataModel;
import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.data.ContentValue;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.BasicTabable;
import trader.tab.TabContent;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

/**
 * The order manager of a client session: it opens the order pages, whose models the session's
 * page book keeps by page id, each page shown in a tab of a tab book.
 */
public class SessionOrderManager implements OrderManager {

    /** The name of the workspace's windows that hold the order pages. */
    static final String WINDOW = "Order Page";

    private final ClientApp app;
    private final OcoGroups ocoGroups = new OcoGroups();
    private int lastPageId;

    public SessionOrderManager(ClientApp app) {
        this.app = app;
    }

    @Override
    public OcoGroups getOcoGroups() {
        return ocoGroups;
    }

    @Override
    public void addOrderListener(jclient.OrderListener listener) {
        jclient.OrdersManager orders = app.getOrdersManager();
        if (orders != null) {
            orders.addOrderListener(listener);
        }
    }

    @Override
    public void removeOrderListener(jclient.OrderListener listener) {
        jclient.OrdersManager orders = app.getOrdersManager();
        if (orders != null) {
            orders.removeOrderListener(listener);
        }
    }

    @Override
    public synchronized int createView(String name, String clearingAccount, String firm, int origin,
            String layout, boolean stkOnly, ShowOrderType showOrders, AccountTarget account,
            TabPlacement placement, String orderRef, NamedDefaultKey namedDefault,
            boolean showAccountOnlyOrders, TabEvent book) {
        final PageBook pages = app.getPageBook();
        // a page restored from the workspace may hold an id already
        do {
            lastPageId++;
        } while (pages.getPageModel(lastPageId) != null);
        final AccountOrGroup accountOrGroup = account == null || account.isEmpty() ? null
                : new AccountOrGroup(account.getName(), account.isGroup(), account.isProfile());
        final OrderPageContent content = new OrderPageContent(new TickerPageSetting(name, clearingAccount,
                firm, origin, layout, stkOnly, false, showOrders, accountOrGroup, lastPageId, orderRef,
                namedDefault, null, showAccountOnlyOrders, false, null));
        // the page is kept with the workspace, under its tab's name, and comes back with it
        final WindowConfiguration window = new WindowConfiguration(WINDOW, Integer.toString(lastPageId));
        window.setVisible(true);
        window.setTabName(name);
        window.addContent(content);
        app.getWorkspace().getWindowsSettings().addConfigurationUnique(window);
        content.setTabIndex(book == null ? -1 : book.getTabCount());
        open(content, placement, book);
        return lastPageId;
    }

    /**
     * The page of the content, under the page id of its setting, in a tab of the book (of the
     * tab manager without one); its content keeps its rows as they change.
     */
    PositionModel open(OrderPageContent content, TabPlacement placement, TabEvent book) {
        final PageBook pages = app.getPageBook();
        final PositionModel page = content.createPage();
        pages.addPage(content.getSetting().getPageId(), page);
        final OrderPageTab tab = new OrderPageTab(content, page, pages);
        page.addTableModelListener(e -> {
            content.restoreState(tab);
            tab.subscribeRows();
        });
        if (book != null) {
            book.addTabable(tab, placement);
        } else {
            app.getTabManager().openTab(tab, null, null);
        }
        return page;
    }

    /** Cancels each order that is not finished (OrderService.cancel): a request names a working order; one never sent is only dropped. */
    @Override
    public void cancelOrders(java.util.List<jclient.OpenOrder> orders, OrderActionSource source, jclient.ActionContext context) {
        for (jclient.OpenOrder order : orders) {
            if (!order.status().isFinished()) {
                app.getOrderService().cancel(order, OrderKinds.CANCEL_REQUEST, context);
            }
        }
    }

    @Override
    public PositionModel getView(int pageId) {
        return app.getPageBook().getPageModel(pageId);
    }

    /**
     * The content of an order page: a ticker page with the settings it was opened with.
     */
    public static class OrderPageContent extends MainContent {

        /** The contracts of the page's rows, in row order, that a restored page asks for again. */
        private jfix.ArConidExchangePair m_contracts;

        /** For the settings reader. */
        private OrderPageContent() {
        }

        OrderPageContent(TickerPageSetting setting) {
            setSetting(setting);
        }

        /** Takes the contracts of the page's rows (not its order rows), then its sort. */
        @Override
        public void loadFromTab(Tabable tab) {
            final jfix.ArConidExchangePair contracts = new jfix.ArConidExchangePair();
            final PositionModel page = tab.getPage();
            for (int row = 0; row < page.getRowCount(); row++) {
                final Position position = page.getPosition(row);
                if (position != null && !position.isOrderRow()) {
                    contracts.add(new jfix.ConidExchangePair(position.getInstrument()));
                }
            }
            m_contracts = contracts;
            super.loadFromTab(tab);
        }

        /** The saved page opens again at the end of the book, and its rows come as their contracts do. */
        @Override
        public void createTab(int idx, TabEvent book) {
            setTabIndex(idx);
            final PositionModel page = ((SessionOrderManager) getClient().getOrderManager()).open(this, TabPlacement.appendAtEnd, book);
            restorePage(page);
            if (m_contracts != null && !m_contracts.isEmpty()) {
                ContractResolver.resolve(m_contracts, true, new ContentValue() {
                    @Override
                    public void onResolved(Instrument2[] contracts) {
                        for (Instrument2 contract : contracts) {
                            page.addInstrument(contract);
                        }
                    }
                });
            }
        }

        /** The page's rows, in the layout that its setting names (opened by the manager). */
        @Override
        protected PositionModel createPage() {
            return super.createPage();
        }

        /** The page stands in the page book under its id: a copy would not. */
        @Override
        public ContentCopySettings getCopySettings() {
            return ContentCopySettings.DO_NOT_COPY;
        }
    }

    /**
     * The tab of an order page: the table of the page's rows. Closing it closes the page.
     */
    static class OrderPageTab extends BasicTabable {
        private final PositionModel page;
        private final PageBook pages;
        /** The farm's quotes of the contracts of the page's rows, by conid, until the tab closes. */
        private final java.util.Map<Integer, jclient.SubscriptionKey> quotes = new java.util.HashMap<Integer, jclient.SubscriptionKey>();
        /** What repaints a contract's row when its quote changes, until the tab closes. */
        private final java.util.Map<Instrument2, jclient.RecordListener> repaints = new java.util.HashMap<Instrument2, jclient.RecordListener>();
        private final PageView view = new PageView();

        OrderPageTab(OrderPageContent content, PositionModel page, PageBook pages) {
            super(content);
            this.page = page;
            this.pages = pages;
        }

        private TickerPageSetting getSetting() {
            return ((OrderPageContent) getContent()).getSetting();
        }

        @Override
        public PositionModel getPage() {
            return page;
        }

        /** The contracts of the selected rows: what the main window's hotkeys and dialogs act on. */
        @Override
        public pelbetec.selection.SelectionItem[] getSelections() {
            return page.getTable() == null ? pelbetec.selection.WindowGroups.EMPTY : page.getTable().getSelections(this);
        }

        /** Each contract of the page's rows that has no quotes yet asks the farm for them. */
        void subscribeRows() {
            synchronized (quotes) {
                for (int row = 0; row < page.getRowCount(); row++) {
                    final Position position = page.getPosition(row);
                    if (position != null && !position.isOrderRow() && !Instrument2.isUndefined(position.getInstrument())
                            && !quotes.containsKey(position.getInstrument().getConid())) {
                        quotes.put(position.getInstrument().getConid(),
                                ClientApp.getInstance().getMarketDataFarm().subscribe(position.getInstrument(), jccp.MarketDataType.TOP));
                        final Instrument2 contract = position.getInstrument();
                        jclient.RecordListener repaint = new jclient.RecordListener() {
                            @Override
                            public void recordChanged() {
                                Position row = page.getPosition(page.findRow(contract));
                                if (row != null) {
                                    page.enqueueRowUpdate(row);
                                }
                            }
                        };
                        contract.quote().addListener(repaint);
                        repaints.put(contract, repaint);
                    }
                }
            }
        }

        @Override
        public void onTabableRemoved() {
            pages.removePage(getSetting().getPageId());
            synchronized (quotes) {
                for (jclient.SubscriptionKey key : quotes.values()) {
                    ClientApp.getInstance().getMarketDataFarm().unsubscribe(key);
                }
                quotes.clear();
                for (java.util.Map.Entry<Instrument2, jclient.RecordListener> repaint : repaints.entrySet()) {
                    repaint.getKey().quote().removeListener(repaint.getValue());
                }
                repaints.clear();
            }
        }

        @Override
        public JPopupMenu getContextMenu() {
            return null;
        }

        @Override
        public String getName() {
            return getSetting().getName();
        }

        @Override
        public String getIdentifier() {
            return "OrderPage." + getSetting().getPageId();
        }

        /** A writable page takes the contracts that are dropped on it. */
        @Override
        public boolean canAccept(SymbolRequest type) {
            return !isReadOnly() && !SymbolRequest.isInvalid(type);
        }

        @Override
        public DataModel getDataModel() {
            return null;
        }

        @Override
        public boolean isFinished() {
            return true;
        }

        @Override
        public IconSource getPageModel() {
            return IconCatalog.ORDER;
        }

        /** Called by the Tabable constructor: reads only the content. */
        @Override
        public boolean hasContent() {
            return getContent() instanceof OrderPageContent;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void refresh() {
            page.fireTableDataChanged();
        }

        @Override
        public TabContent getView() {
            return view;
        }

        @Override
        public boolean isOnline() {
            return true;
        }

        /** What the tab shows: the table of the page's rows, made when it is first shown. */
        private class PageView implements TabContent {
            private final JPanel panel = new JPanel(new BorderLayout());
            private CustomTable table;

            @Override
            public Tabable getTabItem() {
                return OrderPageTab.this;
            }

            @Override
            public List<Component> getExtraComponents() {
                if (table == null) {
                    table = page.getTable() != null ? page.getTable() : page.createTable();
                    new trader.common.hotkey.TableHotkeyListener(table.hotkeyMgr(), table); // a click on a row's bid or ask, as on the quote tables
                    table.setAutoCreateColumnsFromModel(true); // the layout's columns
                    table.createDefaultColumnsFromModel();
                    panel.add(new JScrollPane(table), BorderLayout.CENTER);
                }
                return Collections.<Component>singletonList(panel);
            }

            @Override
            public HotkeyHandler getHotkeyHandler() {
                return OrderPageTab.this.getHotkeyHandler();
            }

            /** The order actions act on the selected order rows. */
            @Override
            public IOrders getIOrders() {
                return () -> {
                    final List<OpenOrder> orders = new ArrayList<OpenOrder>();
                    final Position[] selected = page.selectedPositions();
                    if (selected != null) {
                        for (Position row : selected) {
                            if (row.isOrderRow()) {
                                orders.add(row.getOrder());
                            }
                        }
                    }
                    return orders;
                };
            }

            @Override
            public FontType getFontType() {
                return OrderPageTab.this.getFontType();
            }
        }
    }
}
