/*
 * Builds the blotter tab's panel from an order-entry host, a ticket list, a working-orders panel,
 * a routes panel and a filter model, and lays them out with a toolbar on top, a stacked center and
 * a status bar below. The constructor links the parts by listeners: the ticket list listens to the
 * entry host's tickets, and the working panel listens to the ticket list's routes. Undo history
 * spans both the ticket and the working panel. Most interface methods delegate to one part, and
 * the filter model decides which orders are accepted and visible. The constructor registers
 * settings observers and an application-wide mouse-wheel listener, and only release() removes them
 * and disposes the parts.
 */
package feature.blotter;

import feature.font.FontType;
import feature.group.GroupManager;
import feature.ui.SectionPanel;
import feature.ui.StackLayout;

import norrivio.attribs.CrossType;
import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.ColorUtils;
import jclient.OpenOrder;

import talrenex.history.CombinedHistory;
import talrenex.history.History;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContainer;
import pelbetec.selection.SelectionHandler;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import belvalio.IContentProvider;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.Log;

import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.action.IOrders;
import trader.common.ComponentFactory;
import trader.common.buttons.ButtonsPanelBase;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.order.IOrderListener;
import trader.tab.TabContent;
import trader.tab.Tabable;

public class BlotterPanel extends JPanel implements TabContent, ActionHandler, OrderTicket, SelectionContainer, BlotterContext
{
    static final Dimension SPACER_SIZE = new Dimension(1, 500);

    public static final String BLOTTER_NAME = "Blotter";
    public static final String MANUAL_ENTRY_NAME = "Manual_Order_Entry";
    public static final String TICKETS_NAME = "Tickets";

    /**
     * The first three keys name the sections built in the constructor, and the routes key is also
     * translated for the status bar's label.
     */
    public static final String ORDERS_TAG = TagType.ORDERS.getKey();
    public static final String POSITIONS_TAG = TagType.POSITIONS.getKey();
    public static final String ROUTES_TAG = TagType.ROUTES.getKey();
    public static final String EXECUTIONS_TAG = TagType.EXECUTIONS.getKey();

    private final TicketHost ordersPanel;

    private final TicketFactory ticketsPanel;

    private final WorkingPanel workingPanel;

    private final RoutesPanel routesPanel;

    private final FilterModel filterModel;

    private final ButtonsPanelBase buttonBar;

    /**
     * Shared mutable blotter state, exposed through getState(); release() clears it.
     */
    public BlotterState state = new BlotterState();

    private EntryToolbar toolbar;
    private SectionPanel summaryPanel;
    private SectionPanel leftPanel;
    private SectionPanel rightPanel;
    private SectionPanel statusBar;

    public TicketFactory getTicketsPanel()
    {
        return ticketsPanel;
    }

    public WorkingPanel getWorkingPanel()
    {
        return workingPanel;
    }

    public TicketHost getOrdersPanel()
    {
        return ordersPanel;
    }

    public FilterModel getFilterModel()
    {
        return filterModel;
    }

    public RoutesPanel getRoutesPanel()
    {
        return routesPanel;
    }

    public BlotterTab getContext()
    {
        return context;
    }

    public EntryToolbar getToolbar()
    {
        return toolbar;
    }

    @Override
    public History getHistory()
    {
        return history;
    }

    public BlotterConfig getConfig()
    {
        return config;
    }

    /**
     * Read from the tab's saved selection content, not from the filter model; setContentProvider
     * loads the filter model from these settings.
     */
    public FilterSettings getFilterSettings()
    {
        return context.getSelectionContent().getFilterSettings();
    }

    @Override
    public BlotterState getState()
    {
        return state;
    }

    public IOrderListener getOrderListener()
    {
        return orderListener;
    }

    /**
     * Registered with the Toolkit, so it receives mouse-wheel events from every AWT component in
     * the application, not only from this panel.
     */
    private final AWTEventListener eventListener = new MouseWheelDispatcher(this);

    private final BlotterTab context;
    private SelectionHandler selectionHandler;

    private final BlotterConfig config;

    private final History history;

    /**
     * Handed to the ticket list in the constructor and also exposed through getOrderListener().
     */
    private final IOrderListener orderListener = new OrderFillListener(this);

    /**
     * Observes both the display and the button settings; both registrations are undone in
     * release().
     */
    private final java.util.Observer observer = new BlotterUpdateObserver(this);

    @Override
    public FontType getFontType()
    {
        return context.getFontType();
    }

    private static ClientApp getSession()
    {
        return ClientApp.getInstance();
    }

    public BlotterPanel(final BlotterTab blotterTab)
    {
        context = blotterTab;
        config = context.getConfig();
        // These observer registrations must stay paired with the removeObserver calls in
        // release().
        config.getDisplaySettings().addObserver(observer);
        config.getButtonSettings().addObserver(observer);

        ordersPanel = new TicketHost(context);

        // The filter model gets this panel before any table exists, so it must not depend on the
        // other parts during construction.
        filterModel = new FilterModel(this);

        ticketsPanel = new TicketFactory(context, this, orderListener, null);

        // The ticket list must exist before it can be registered as a listener for tickets coming
        // from the entry host.
        ordersPanel.getTicketListeners().addListener(ticketsPanel);

        workingPanel = new WorkingPanel(context, this);
        // Routes produced by the ticket list flow to the working panel through this listener.
        ticketsPanel.getRouteListeners().addListener(workingPanel.getTicketListener());

        routesPanel = new RoutesPanel(context, filterModel);

        // getHistory() reports both the ticket and the working-panel histories as one.
        history = new CombinedHistory(ticketsPanel.getHistory(), workingPanel.getHistory());

        // The tab's saved filter configuration is applied before the working panel is initialized.
        filterModel.applySettings(blotterTab.getTabConfig().getFilterConfig());

        workingPanel.initialize();

        buttonBar = new BlotterButtonBar(this, context.getConfig(), context.getConfig().getButtonSettings());

        toolbar = new EntryToolbar(ordersPanel, true);
        summaryPanel = new SummaryPanel(ticketsPanel);
        // The working-orders panel sits in the orders section, and the routes panel sits in the
        // positions section.
        leftPanel = new BlotterMenuPanel(ORDERS_TAG, ORDERS_TAG, workingPanel);

        rightPanel = new BlotterMenuPanel(POSITIONS_TAG, POSITIONS_TAG, routesPanel);
        statusBar = new SectionPanel(ROUTES_TAG, Language.translate(ROUTES_TAG), null, filterModel);

        // Sections are laid out first and attached to the tab afterwards.
        layoutComponents();
        toolbar.attach(context);
        summaryPanel.attach(context);
        leftPanel.attach(context);
        rightPanel.attach(context);
        statusBar.attach(context);

        // Runs only after every table and the button bar exist, because each of them is registered
        // with the selection handler.
        initSelection();

        // Stays registered until release(); without that call the Toolkit keeps a reference to
        // this panel through the listener.
        Toolkit.getDefaultToolkit().addAWTEventListener(eventListener, AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    }

    public void layoutComponents()
    {
        // Clearing first lets this method run again without adding the sections twice.
        this.removeAll();

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new StackLayout(centerPanel));

        // Stack order, from top to bottom: summary, working-orders section, button bar, routes
        // section.
        centerPanel.add(summaryPanel);
        centerPanel.add(leftPanel);
        centerPanel.add(buttonBar.getPanel());
        centerPanel.add(rightPanel);

        this.setLayout(new BorderLayout());
        this.add(toolbar, BorderLayout.NORTH);
        this.add(centerPanel);
        this.add(statusBar, BorderLayout.SOUTH);
    }

    private void initSelection()
    {
        // The handler is tied to the tab's hotkey handler and the blotter context, exposed as the
        // selection provider, and released in release().
        selectionHandler = new  SelectionContext(this, context.getHotkeyHandler(), Context.BLOTTER);

        selectionHandler.add(ordersPanel.getEntryTable());
        selectionHandler.add(ticketsPanel.getTable());
        selectionHandler.add(workingPanel.getTable());
        selectionHandler.add(GroupManager.getInstance());
        selectionHandler.add(buttonBar);
    }

    @Override
    public Tabable getTabItem()
    {
        return context;
    }

    @Override
    public List<Component> getLayoutComponents()
    {
        // Returns a new list holding only the toolbar's layout target, so callers may modify it.
        return new ArrayList<Component>(Arrays.asList(toolbar.getLayoutTarget()));
    }

    @Override
    public ActionHandler getActionHandler()
    {
        return this;
    }

    @Override
    public HotkeyHandler getHotkeyHandler()
    {
        return context.getHotkeyHandler();
    }

    @Override
    public IOrders getIOrders()
    {
        // The working-orders panel acts as this tab's order operations.
        return workingPanel;
    }

    @Override
    public void stopEditing() throws ActionException
    {
        // Ends any cell edit that is open in the entry table.
        ordersPanel.getEntryTable().stopCellEditing();
    }

    /**
     * Sets background color
     *
     * @param color color to set
     */
    public void applyColor(Color color)
    {
        // Tables get the color directly through ColorUtils, while the panels and the button bar
        // apply it themselves.
        ColorUtils.applyBackground(this, color);
        toolbar.applyColor(color);
        ColorUtils.applyBackground(ordersPanel.getEntryTable(), color);
        summaryPanel.applyColor(color);
        ColorUtils.applyBackground(ticketsPanel.getTable(), color);
        leftPanel.applyColor(color);
        ColorUtils.applyBackground(workingPanel.getTable(), color);
        rightPanel.applyColor(color);
        ColorUtils.applyBackground(routesPanel.getTable(), color);
        statusBar.applyColor(color);
        buttonBar.getPanel().applyColor(color);
    }

    /**
     * Cleans up resources associated with component
     */
    void release()
    {
        // Content providers are reset to the tab before the parts are disposed, because this call
        // still uses the filter model and the working panel.
        setContentProvider(context);

        selectionHandler.release();

        config.getDisplaySettings().removeObserver(observer);
        config.getButtonSettings().removeObserver(observer);

        // Removes the application-wide wheel listener added in the constructor.
        Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
        state.clear();

        ordersPanel.dispose();
        ticketsPanel.dispose();
        workingPanel.dispose();
        routesPanel.dispose();
        filterModel.dispose();
        buttonBar.dispose();

        toolbar.destroy();
        summaryPanel.destroy();
        leftPanel.destroy();
        rightPanel.destroy();
        statusBar.destroy();
    }

    /**
     * Sets the content provider the visual controls depend upon
     *
     * @param contentProvider content provider to use
     */
    public void setContentProvider(IContentProvider contentProvider)
    {
        // Each section is pointed at the provider, then the filter is reloaded from the tab's
        // saved settings and the working panel refilters its rows.
        toolbar.setContentProvider(contentProvider);
        summaryPanel.setContentProvider(contentProvider);
        leftPanel.setContentProvider(contentProvider);
        rightPanel.setContentProvider(contentProvider);
        filterModel.loadSettings(getFilterSettings());
        workingPanel.refreshFilter();
    }

    public void setActive(boolean active)
    {
        // Enables or disables the entry rows, the ticket list and the working panel together.
        ordersPanel.setRowsEnabled(active);
        ticketsPanel.setActive(active);
        workingPanel.setActive(active);
    }

    /**
     * refreshes content
     */
    @Override
    public void refresh()
    {
        // reload() and reset() both end up here.
        getTicketsPanel().refresh();
        getWorkingPanel().refresh();
        getRoutesPanel().refresh();
    }

    @Override
    public SavedSelectionContent getSelectionContent()
    {
        return getContext().getSelectionContent();
    }


    @Override
    public SelectionProvider getSelectionProvider()
    {
        return selectionHandler;
    }

    /**
     * @param order order
     * @return whether the order passes the filter
     */
    @Override
    public boolean accepts(OpenOrder order)
    {
        // A null order never passes.
        if (order == null)
            return false;

        // A master order is looked up in the session's order registry only while master crossing
        // is enabled; otherwise this is null and the order's original order is matched instead.
        OpenOrder masterOrder = CrossType.MASTER.isEnabled() ? getSession().getOrderRegistry().findOrder(order.getData().getMasterOrderId()) : null;

        // without a master order the original order is matched
        boolean status = Log.isNull(masterOrder);
        if (status)
        {
            // The order is always the first argument, and only the reference order differs: with
            // master crossing disabled, matches(order, order.getOriginalOrder()) decides.
            status = filterModel.matches(order, order.getOriginalOrder());
        }
        else
        {
            status = filterModel.matches(order, masterOrder);
        }
        return status;
    }

    /**
     * @param order order
     * @return whether the order's route, or that of its parent order, passes the filter
     */
    public boolean isVisibleFor(OpenOrder order)
    {
        // The route name and the routed-entity type decoded from the order's code must both match
        // the filter; the order itself must not be null because it is not checked.
        if (filterModel.matches(order.getData().getRouteName(), OrderRoutedEntityType.fromCode(order.getData().getRoutedEntityCode())))
            return true;

        // The parent's route is tried only for a child order whose parent is known.
        if (!order.isChildOrder() || order.getParentOrder() == null)
            return false;

        return filterModel.matches(order.getParentOrder().getData().getRouteName(), OrderRoutedEntityType.fromCode(order.getParentOrder().getData().getRoutedEntityCode()));
    }

    /**
     * @param order order
     */
    @Override
    public void selectOrder(OpenOrder order)
    {
        workingPanel.selectOrder(order);
    }

    @Override
    public void setFilterIndex(int index)
    {
        filterModel.setFilterIndex(index);
    }

    @Override
    public boolean isAvailable()
    {
        return filterModel.isAvailable();
    }

    @Override
    public boolean isCustom()
    {
        return filterModel.isCustom();
    }

    @Override
    public void resetFilter()
    {
        filterModel.resetFilter();
    }

    @Override
    public void clearStatus()
    {
        toolbar.clearStatus();
    }

    @Override
    public void setStatus(String label)
    {
        toolbar.setStatus(label);
    }

    @Override
    public void setSelectedId(long id)
    {
        workingPanel.setSelectedId(id);
        // The routes table footer is refreshed after the working panel's selection changes.
        routesPanel.getTable().getFooter().refresh();
    }

    /**
     * @param order route
     */
    @Override
    public void orderUpdated(OpenOrder order)
    {
        // Passes the order to the working panel's update with a null first argument.
        workingPanel.update(null, order);
    }

    @Override
    public void reload()
    {
        refresh();
    }

    @Override
    public void addOrder(OpenOrder order)
    {
        getFilterModel().addOrder(order);
    }

    @Override
    public void reset()
    {
        // The filter is reset before reloading so that the refreshed content uses the reset
        // filter.
        resetFilter();
        reload();
    }

    @Override
    public BlotterContent2 getContent()
    {
        return context.getContent();
    }

    /** The table the settings observer refreshes: the working orders'. */
    static BlotterTableView tableOf(BlotterPanel panel)
    {
        return panel.workingPanel.getTable();
    }

    @Override
    public FilterModel getFilters()
    {
        return filterModel;
    }

    /**
     * Lets package helpers reach the ticket list given only the panel.
     */
    static TicketFactory ticketsOf(BlotterPanel panel)
    {
        return panel.ticketsPanel;
    }

    public void applyFont(FontType fontType)
    {
        setFont(fontType.font());
        toolbar.applyFont(fontType);
        ComponentFactory.setFontRecursively(fontType.font(), ordersPanel);
        ordersPanel.getEntryTable().setFontType(fontType);
        summaryPanel.applyFont(fontType);
        ticketsPanel.getTable().setFontType(fontType);
        leftPanel.applyFont(fontType);
        workingPanel.getTable().setFontType(fontType);
        buttonBar.getPanel().applyFont(fontType);
        rightPanel.applyFont(fontType);
        routesPanel.applyFont(fontType);
        routesPanel.getTable().setFont(fontType.font());
        // The routes header font is also passed through the header UI's client property, in
        // addition to the table's own font.
        routesPanel.getTable().getTableHeader().putClientProperty(JtsLFTableHeaderUI.HEADER_FONT, fontType.font());
        statusBar.applyFont(fontType);
        // Filter labels use the smaller variant of the font.
        filterModel.setLabelFont(fontType.smallerFont());
    }
}
