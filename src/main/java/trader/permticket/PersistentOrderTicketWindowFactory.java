package trader.permticket;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import belvalio.AbstractContent;

import feature.font.FontType;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.OrderFormatter;

import pelbetec.ContractSelectionPanel;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import veldaren.wintab.TabContainer;
import veldaren.wintab.TabHost;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabMenu;
import veldaren.wintab.WintabPanel;
import veldaren.wintab.WintabToolbar;

import jutils.Log;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.configuration.data.TraderConfig;
import trader.permticket.embed.EmbeddedOrderTicket;
import trader.permticket.embed.OrderActions;
import trader.permticket.embed.TicketColors;
import trader.permticket.flowline.OrderTicketPanel;
import trader.tab.TabEvent;

/**
 * Opens the persistent order ticket ("PersistentOrderTicket" of the trading menu): an order ticket
 * that stays open in a tab book of its own and takes the contract typed above it. Its row edits
 * the ticket's order (the flowline); Buy and Sell transmit it on that side.
 */
public final class PersistentOrderTicketWindowFactory {

    /** The page's name, as the menus open it. */
    public static final String NAME = "PersistentOrderTicket";

    private PersistentOrderTicketWindowFactory() {
    }

    /** @return the ticket of the new window */
    public static EmbeddedOrderTicket open(final ClientApp app) {
        PersistentOrderTicketContent content = new PersistentOrderTicketContent();
        TicketWindow window = new TicketWindow(content);
        final EmbeddedOrderTicket ticket = new EmbeddedOrderTicket(window);
        window.controller = new TicketColors(ticket, new OrderActions());
        final OrderTicketPanel row = new OrderTicketPanel(ticket.getFlowline(), FontType.ORDER_ENTRY, WintabColorSchemaStyle.DEFAULT, 20,
                ticket.getEntryMode());
        ContractSelectionPanel contract = new ContractSelectionPanel(ticket, (source, conid, exchange, symbol, currency) -> {
            Instrument2 known = ContractLookup.getInstance().fromReference(new jclient.ContractReference(symbol, exchange, (jfix.SecurityType) null, conid));
            ticket.onContractChanged(known != null ? known : new Instrument2(conid, symbol, jfix.SecurityType.STK, exchange, currency));
        });
        // a new line drops the contract until a definition answers it: Buy and Sell send nothing for a symbol that none answers
        contract.getField().addActionListener(e -> ticket.onContractChanged(Instrument2.NONE));
        JPanel sides = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (final OrderFormatter side : new OrderFormatter[] { OrderFormatter.BUY, OrderFormatter.SELL }) {
            JButton button = new JButton(side == OrderFormatter.BUY ? TagType.BUY.getText() : TagType.SELL.getText());
            button.addActionListener(e -> transmit(app, ticket, side));
            sides.add(button);
        }
        window.add(contract, BorderLayout.NORTH);
        window.add(row, BorderLayout.CENTER);
        window.add(sides, BorderLayout.SOUTH);
        TabEvent book = app.getTabManager().openTab(new PermTicketTab(content, ticket, window) {
            @Override
            public void dispose(TabEvent owner) {
                super.dispose(owner);
                row.destroy();
                ticket.destroy();
            }
        }, null, null);
        book.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // wide enough for the row of the order's columns
        book.setSize(Math.max(book.getWidth(), 640), Math.max(book.getHeight(), 160));
        ticket.setWindow(book);
        Instrument2 selected = app.getTabManager().selectedInstrument();
        if (Instrument2.isValid(selected)) {
            contract.getField().setText(selected.getSymbol());
            ticket.onContractChanged(selected);
        }
        return ticket;
    }

    /**
     * Sends the ticket's order on the side, a limit order at the price its preset gives the side;
     * without an order nothing is sent.
     */
    static boolean transmit(ClientApp app, EmbeddedOrderTicket ticket, OrderFormatter side) {
        OpenOrder order = ticket.getCurrentOrder();
        if (OpenOrder.isNull(order)) {
            return false;
        }
        ticket.submitSide(side);
        belvalio.OrderDefault preset = order.getOrderDefault();
        if (preset != null && order.getOrderType() == jibtypes.OrderType.LIMIT && !jclient.OptionQuote.isValid(order.getLimitPrice())) {
            // the preset's primary price for the side: its quote of the contract and offset
            double price = trader.order.proc.OrderPricing.computePrice(new jclient.OrderCreator(order.getOrigin()), order, order.getInstrument(),
                    preset.primaryOrder().primaryPrice(), TagType.LIMIT_PRICE, preset.getPriceDefaults().isAdjustPrice());
            order.setLimitPrice(trader.order.proc.OrderPricing.roundPrice(false, order.getInstrument(), price, null));
        }
        Log.info("persistent ticket: " + side + " " + order.getSizeValue() + " " + order.getInstrument());
        return app.orderCenter().transmit(order);
    }

    /**
     * The window's panel as the ticket's host sees it: the container the ticket is shown in, with
     * the ticket's controller, the content and the hotkeys of the window.
     */
    private static final class TicketWindow extends JPanel implements TabHost, TicketPanel {
        private static final long serialVersionUID = 1L;

        private final PersistentOrderTicketContent content;
        private final HotkeyMgr hotkeys = new HotkeyMgr(NAME);
        private TicketColors controller;
        private SelectionUtil selection;

        TicketWindow(PersistentOrderTicketContent content) {
            super(new BorderLayout());
            this.content = content;
        }

        @Override
        public Object getController() {
            return controller;
        }

        @Override
        public TabContainer getContainer() {
            return this;
        }

        @Override
        public AbstractContent getOrMakeContent() {
            return content;
        }

        @Override
        public void activate() {
            hotkeys.onActivate();
        }

        @Override
        public SelectionProvider getSelectionProvider() {
            return SelectionProvider.DEFAULT;
        }

        @Override
        public void setSelectionUtil(SelectionUtil selection) {
            this.selection = selection;
        }

        @Override
        public HotkeyHandler getHotkeyHandler() {
            return HotkeyHandler.DEFAULT;
        }

        @Override
        public HotkeyMgr getHotkeyMgr() {
            return hotkeys;
        }

        /** The ticket's window has no toolbar, menu or wintab panel of its own. */
        @Override
        public WintabToolbar getToolbar() {
            return null;
        }

        @Override
        public WintabPanel getPanel() {
            return null;
        }

        @Override
        public WintabMenu getMenu() {
            return null;
        }

        @Override
        public TraderConfig getTraderConfig() {
            return null;
        }

        @Override
        public ApplicationMode getApplicationMode() {
            return ClientApp.getInstance().getApplicationMode();
        }

        @Override
        public Context getContext() {
            return Context.UNKNOWN;
        }

        @Override
        public String getTitle() {
            return TagType.ORDER_TICKET.getText();
        }
    }
}
