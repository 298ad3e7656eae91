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

import jalrotor.AccountOrGroup;
import jalrotor.AccountTarget;

import jclient.BotRequest;
import jclient.ClientApp;
import jclient.CustomTable;
import jclient.OpenOrder;
import jclient.PageBook;
import jclient.Position;
import jclient.PositionModel;

import trader.action.IOrders;
import trader.common.DataModel;
import trader.common.IconCatalog;
import trader.common.IconSource;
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
        final PositionModel page = content.createPage();
        pages.addPage(lastPageId, page);
        final OrderPageTab tab = new OrderPageTab(content, page, pages);
        if (book != null) {
            book.addTabable(tab, placement);
        } else {
            app.getTabManager().openTab(tab, null, null);
        }
        return lastPageId;
    }

    /** Sends a cancel request for each order that is still working; the request names the order. */
    @Override
    public void cancelOrders(java.util.List<jclient.OpenOrder> orders, OrderActionSource source, jclient.ActionContext context) {
        for (jclient.OpenOrder order : orders) {
            if (!order.status().isFinished()) {
                app.sendRequest(new jfix.OrderCancelRequest(order));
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

        OrderPageContent(TickerPageSetting setting) {
            setSetting(setting);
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

        @Override
        public void onTabableRemoved() {
            pages.removePage(getSetting().getPageId());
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
        public boolean canAccept(BotRequest type) {
            return !isReadOnly() && !BotRequest.isInvalid(type);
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
