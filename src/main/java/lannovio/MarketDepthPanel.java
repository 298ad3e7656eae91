package lannovio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

import jccp.MarketDataType;

import jibtypes.OrderType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.SubscriptionKey;
import jclient.record.DepthRecord;

import jtable.basic.MouseHandler;
import jtable.layout.ColumnMode;

import jtoolbar.ToolButton;

import feature.configure.plugins.generic.Plugins;
import feature.group.GroupWindow;
import feature.subscription.SubscriptionType;

import pelbetec.BuyAction;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyLocator;
import pelbetec.SellAction;

import trader.common.hotkey.HotkeyHandler;
import trader.action.ActionException;
import trader.common.tag.TagType;
import trader.configuration.data.ConfigContext;

/**
 * The window of the market depth trader: the levels of the book of the window's instrument, with
 * the load, save and trade buttons. Its columns are those of the book's layout that the book table
 * model picks; the table's popup opens the book's settings page (compact rows, a double click on a
 * price starting an order at it). While it is shown it keeps a depth subscription at the market
 * data farm for the instrument and reads the levels that the farm's updates leave in the
 * instrument's depth model.
 */
@SuppressWarnings("serial")
public class MarketDepthPanel extends GroupWindow implements BookPanel, HotkeyLocator
{
    /** The levels asked for on each side of the book. */
    static final int LEVELS = 10;

    /** How often the table takes the levels of the depth model, in milliseconds. */
    private static final int REFRESH_MILLIS = 250;

    private final MarketDepthBookWindow owner;
    private final MarketDepthTableModel model;
    private final MouseHandler<Integer> table;
    private final BookHotkeys hotkeys;
    private final BookToolBar toolBar;
    private final Timer refreshTimer;
    private Instrument2 subscribed;
    private SubscriptionKey farmKey;
    private boolean active;

    public MarketDepthPanel(MarketDepthBookWindow window)
    {
        super(window.getContext(), TagType.MARKET_DEPTH_TRADER.getText(), null);
        owner = window;
        model = new MarketDepthTableModel(new BookTableModel(
            MarketDepthTableModel.withDefaultColumns(window.getLayout()), ColumnMode.PRIMARY, true));
        table = new MouseHandler<Integer>(model, model.getColumns().getColumnModel());
        table.addMouseListener(new MouseAdapter()
        {
            @Override public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2 && owner.getBookConfig().isSelectEnabled())
                    orderAtLevel(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()));
            }
        });
        JPopupMenu popup = new JPopupMenu();
        JMenuItem configure = new JMenuItem(TagType.CONFIGURE.getText());
        configure.addActionListener(e -> configure());
        popup.add(configure);
        table.setComponentPopupMenu(popup);
        applyConfig();
        hotkeys = new BookHotkeys(table);
        toolBar = new BookToolBar(this, TagType.MARKET_DEPTH_TRADER);
        toolBar.rebuild();
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(getDefaultWindowSize());
        owner.getContext().getDefaults().apply("Market_Depth_Trader", Plugins.MARKET_DEPTH, this);
        refreshTimer = new Timer(REFRESH_MILLIS, e -> refresh());
    }

    @Override public ClientApp getContext() {return owner.getContext();}

    @Override public TradingWindow getTradingWindow() {return owner;}

    @Override public Instrument2 getInstrument() {return owner.getInstrument();}

    @Override public Window getWindow() {return this;}

    @Override public BookHotkeys getHotkeys() {return hotkeys;}

    @Override public JTable getTable() {return table;}

    @Override public HotkeyHandler getHotkeyHandler() {return owner.getHotkeyHandler();}

    public MarketDepthTableModel getModel() {return model;}

    @Override public void focus()
    {
        table.requestFocusInWindow();
    }

    /** A window that is shown shows live data. */
    @Override public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        setActive(visible);
    }

    /**
     * An active panel follows the window's instrument: it subscribes to its book and refreshes the
     * table; an inactive one ends the subscription.
     */
    @Override public void setActive(boolean activeFlag)
    {
        active = activeFlag;
        if (active)
        {
            refresh();
            refreshTimer.start();
        }
        else
        {
            refreshTimer.stop();
            unsubscribe();
        }
    }

    @Override public void prepareToHibernate(boolean hibernate)
    {
        setActive(!hibernate && isVisible());
    }

    @Override public void destroyWindow(boolean cache)
    {
        if (beginDestroy())
            owner.onClose();
    }

    /** The book is marked pink while it is being linked to a group. */
    @Override public void goPink(boolean linking)
    {
        table.setBackground(linking ? Color.PINK : null);
    }

    /** The panel's observer is its refresh timer: it runs while the panel is active. */
    @Override public void checkObservers()
    {
        if (active && !refreshTimer.isRunning())
            refreshTimer.start();
    }

    /** Subscribes to the book of the window's instrument when it changed, and shows its levels. */
    void refresh()
    {
        Instrument2 instrument = getInstrument();
        if (active && instrument != subscribed)
        {
            unsubscribe();
            if (instrument != null && !Instrument2.isEmpty(instrument))
            {
                farmKey = getContext().getMarketDataFarm().subscribe(instrument, MarketDataType.DEEP, LEVELS);
                subscribed = instrument;
                owner.getPanel2().setSubscription(SubscriptionType.LIVE);
                refreshTitle();
            }
        }
        model.setInstrument(subscribed);
    }

    private void unsubscribe()
    {
        SubscriptionKey key = farmKey;
        farmKey = null;
        subscribed = null;
        if (key != null)
        {
            getContext().getMarketDataFarm().unsubscribe(key);
            owner.getPanel2().setSubscription(SubscriptionType.NONE);
        }
    }

    /** The title names the book's contract after the window's group. */
    @Override public void refreshTitle()
    {
        super.refreshTitle();
        Instrument2 instrument = owner == null ? null : getInstrument();
        if (instrument != null && !Instrument2.isEmpty(instrument))
            setTitle(getTitle() + " - " + instrument.getSymbol());
    }

    /** The window counts as open for a second book on its instrument while it is shown. */
    @Override protected void onOpened()
    {
        super.onOpened();
        getContext().getWindowManager().getRestrictedWindows().register(
            IRestrictedWindow.Type.MARKET_DEPTH_WINDOW, owner);
    }

    @Override protected void onClosed()
    {
        setDestroyed(true);
        setActive(false);
        getContext().getWindowManager().getRestrictedWindows().unregister(owner);
        super.onClosed();
    }

    /** Closing the frame closes the book window (once), which disposes this frame. */
    @Override public void onCloseFrame(boolean suppressDialog, int path)
    {
        scrapeSettings();
        if (beginDestroy())
            owner.onClose();
    }

    /** Shows the book's settings page; OK keeps what it shows in the book's config. */
    void configure()
    {
        BookConfigPanel page = new BookConfigPanel(owner.getBookConfig());
        ConfigContext context = new ConfigContext(getContext());
        page.load(context);
        if (JOptionPane.showConfirmDialog(this, page, TagType.CONFIGURE.getText(), JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return;
        try
        {
            page.save(context);
        }
        catch (ActionException x)
        {
            JOptionPane.showMessageDialog(this, x.getMessage());
            return;
        }
        applyConfig();
    }

    /** Compact rows are as high as the font; the others get a little room. */
    void applyConfig()
    {
        table.setRowHeight(table.getFontMetrics(table.getFont()).getHeight() + (owner.getBookConfig().isCompact() ? 0 : 4));
    }

    /** Starts an order at the price of the level clicked: a bid is sold to, an ask bought from. */
    void orderAtLevel(int row, int column)
    {
        double price = model.getPrice(row, column);
        if (Double.isNaN(price))
            return;
        OpenOrder order = createOrder(model.isBidColumn(column) ? new SellAction() : new BuyAction(), getInstrument());
        order.setLimitPrice(price);
        order.setOrderType(OrderType.LIMIT);
        getHotkeyHandler().handle(order);
    }

    /** The action's order for the contract; a size of 0 takes the preset's default size, as the hotkeys' orders do (HotkeyHandler.openOrder). */
    private static OpenOrder createOrder(CreateOrderAction action, Instrument2 instrument)
    {
        OpenOrder order = action.createOrder(instrument);
        if (order.getSize() == 0 && OrderCreator.hasDefaultQuantity(instrument, order.getOrderDefault()))
            order.setSize(action.getOrderCreator().getDefaultQuantity(instrument, order.getOrderDefault(), Integer.MAX_VALUE));
        return order;
    }

    /** The button that puts the saved default bounds back on the window. */
    static ToolButton getLoadMenu(MarketDepthPanel panel)
    {
        return new ToolButton(new AbstractAction("Load")
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                panel.getContext().getDefaults().apply("Market_Depth_Trader", Plugins.MARKET_DEPTH, panel);
            }
        });
    }

    /** The button that saves the window's bounds as the defaults of new windows. */
    static ToolButton getSaveMenu(MarketDepthPanel panel)
    {
        return new ToolButton(new AbstractAction("Save")
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                panel.owner.saveDefaults();
            }
        });
    }

    /** The button whose menu opens a buy order at the book's best ask or a sell order at its best bid (the quote's while the book has none). */
    static ToolButton getTradeMenu(MarketDepthPanel panel)
    {
        return new ToolButton(new AbstractAction("Trade")
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                JPopupMenu menu = new JPopupMenu();
                BuyAction buy = new BuyAction();
                buy.getPriceSettings().setPriceType(PriceType.ASK);
                menu.add(orderItem(panel, "Buy", buy, true));
                SellAction sell = new SellAction();
                sell.getPriceSettings().setPriceType(PriceType.BID);
                menu.add(orderItem(panel, "Sell", sell, false));
                Component source = (Component) e.getSource();
                menu.show(source, 0, source.getHeight());
            }
        });
    }

    /** The order of the action, at the best level of the book's side it trades with while the book has one. */
    private static JMenuItem orderItem(MarketDepthPanel panel, String text, CreateOrderAction action, boolean buy)
    {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> {
            Instrument2 instrument = panel.getInstrument();
            if (instrument == null || Instrument2.isEmpty(instrument))
                return;
            OpenOrder order = createOrder(action, instrument);
            DepthRecord book = instrument.getDepthModel();
            if ((buy ? book.askSize() : book.bidSize()) > 0)
            {
                order.setLimitPrice(buy ? book.askPrice(0) : book.bidPrice(0));
                order.setOrderType(OrderType.LIMIT);
            }
            panel.getHotkeyHandler().handle(order);
        });
        return item;
    }
}
