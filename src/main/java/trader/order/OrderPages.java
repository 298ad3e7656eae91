package trader.order;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;

import jibtypes.OrderType;

import jutils.Log;

import pelbetec.selection.SelectionContext;

import trader.extendedentry.attached.AttachedOrderStore;
import trader.extendedentry.attached.OrderContext;
import trader.extendedentry.attached.OrderEntryWindow;
import trader.order.entry.OrderDialogManager;

/**
 * The order pages that the menus open by name (jclient.page.Page): the order ticket of the
 * selected contract ("NewOrder", "OrderTicket"; "AdvancedOrders" shows every section of it), the
 * order rules of its order ("OrderRules", "OrderEntry": attached orders, OCA defaults, keys), the
 * scale trader of the user's latest working order ("ScaleTrader"), the quick trade panel
 * ("QuickTrade") and the algo panel of the ticket's order ("Algo").
 */
public final class OrderPages {

    private static final List<String> NAMES = Arrays.asList("NewOrder", "OrderTicket", "AdvancedOrders", "OrderRules", "OrderEntry",
            "ScaleTrader", "QuickTrade", "Algo");

    private OrderPages() {
    }

    public static boolean isNamed(String name) {
        return NAMES.contains(name);
    }

    public static void open(ClientApp app, String name) {
        OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
        OpenOrder order = newOrder(selectedContract(app));
        // the order that the order tools work on: the ticket's while it is shown, else a new one
        OpenOrder ticketOrder = tickets.getDialog() != null && tickets.getDialog().isVisible() ? tickets.getDialog().getOrder() : order;
        if ("OrderRules".equals(name) || "OrderEntry".equals(name)) {
            new OrderEntryWindow(new OrderContext(ticketOrder), AttachedOrderStore.getInstance(), ClientApp.getMainWindow()).setVisible(true);
        } else if ("ScaleTrader".equals(name)) {
            OpenOrder working = latestOrder(app, true);
            if (working == null) {
                Log.showMessage(ClientApp.getMainWindow(), "There is no working order to scale.");
                return;
            }
            ScaleOrderDialog dialog = new ScaleOrderDialog(ClientApp.getFrame(), working, 1);
            dialog.getContentPane().add(new ScaleSummaryPanel(new ContractRiskEntry(working, null, true)), BorderLayout.NORTH);
            dialog.pack();
            dialog.setVisible(true);
        } else if ("QuickTrade".equals(name)) {
            jclient.PositionModel model = app.getTabManager() == null ? null : app.getTabManager().positionModel();
            jalrorio.OrderHost host = new jalrorio.OrderHost(ClientApp.getSession(), model == null ? new jclient.PositionModel() : model);
            // the legs: a buy of one of each contract selected on the page, else of the tickets' contract
            List<Instrument2> legs = new java.util.ArrayList<>();
            for (jclient.Position row : model == null ? new jclient.Position[0] : model.selectedPositions()) {
                legs.add(row.getInstrument());
            }
            for (Instrument2 leg : legs.isEmpty() ? Arrays.asList(selectedContract(app)) : legs) {
                if (!Instrument2.isEmpty(leg)) {
                    addLeg(app, host, leg);
                }
            }
            JFrame frame = new JFrame(new trader.common.tag.Tag("Quick_Trade").getText());
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            jalrorio.RapidOrderPanel panel = new jalrorio.RapidOrderPanel(host);
            // the session's clearing items (the resolver that the clearing manager reads) fill its account and clearing lists
            panel.onResolverChanged(feature.clearing.ClearingUtils.getPrimaryResolver());
            frame.getContentPane().add(panel, BorderLayout.NORTH);
            frame.getContentPane().add(host, BorderLayout.CENTER);
            frame.pack();
            // the row of the panel's cells is as wide as they need, up to the screen's width, the legs below it
            frame.setSize(Math.min(Math.max(frame.getWidth(), frame.getContentPane().getComponent(0).getMinimumSize().width + 40),
                    frame.getGraphicsConfiguration().getBounds().width), frame.getHeight());
            frame.setLocationRelativeTo(ClientApp.getMainWindow());
            frame.setVisible(true);
        } else if ("Algo".equals(name)) {
            openAlgo(ticketOrder, tickets);
        } else {
            // a ticket page opens a new order: the ticket manager reuses or replaces a ticket that shows another
            tickets.showOrder(order, null, null, TicketMode.DEFAULT, null, false, null, false,
                    "AdvancedOrders".equals(name) ? ticket -> ticket.setView("old") : null, SelectionContext.DEFAULT);
        }
    }

    /**
     * Adds a buy of one of the contract to Quick Trade's legs, with the contract's definition (a
     * leg without one is left out of the combo): the contract's own, else the server's.
     */
    private static void addLeg(ClientApp app, jalrorio.OrderHost host, Instrument2 contract) {
        if (contract.getDefinition() != null) {
            host.addLegEntry(new jalrorio.LegEntry(host.getLegEntries().size() + 1, new jalrorio.ComboLeg(1, OpenOrder.BUY, contract)));
            return;
        }
        app.contractRequests().requestDetails(new jclient.ContractReference(contract.getSymbol(), contract.getExchange(), contract.getSecType(), contract.getConid()),
                value -> {
                    for (elrelin.BatchDefinition definition : value.getDefinitions()) {
                        if (definition.getConid() == contract.getConid()) {
                            Instrument2 defined = jclient.ContractLookup.getInstance().fromDefinition(definition);
                            javax.swing.SwingUtilities.invokeLater(() -> addLeg(app, host, defined));
                            return;
                        }
                    }
                    Log.warn("Quick Trade: no definition of " + contract.getSymbol());
                });
    }

    /** The algo panel of the order: OK stores its conditions and prices into the order, shown in the ticket. */
    public static JDialog openAlgo(OpenOrder order, OrderDialogManager tickets) {
        jclient.ContractRecord record = new jclient.ContractRecord();
        record.setCurrency(order.getInstrument().getCurrency());
        record.setTradable(!Instrument2.isEmpty(order.getInstrument()));
        feature.algotrader.AlgoOrderPanel panel = new feature.algotrader.AlgoOrderPanel(
                new feature.algotrader.MappedLinkListener(record, new feature.algotrader.Checks()), new feature.algotrader.CustomerAccount(order.getSide()));
        panel.applyOrder(record, order);
        JDialog dialog = new JDialog(ClientApp.getFrame(), new trader.common.tag.Tag("Algos").getText());
        javax.swing.JButton ok = new javax.swing.JButton(trader.common.tag.TagType.OK_TAG.getText());
        ok.addActionListener(e -> {
            feature.algotrader.AccDistFields fields = order.getAttributes().getAccDistFields() == null ? new feature.algotrader.AccDistFields()
                    : order.getAttributes().getAccDistFields();
            panel.saveToOrder(order, fields);
            order.getAttributes().setAccDistFields(fields);
            dialog.dispose();
            if (!tickets.isShownFor(order)) {
                tickets.showOrder(order);
            }
        });
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(ok, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(ClientApp.getMainWindow());
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * The contract of the row selected on the page on show; when none is, the contract of the
     * user's latest order, else none (Instrument2.DEFAULT).
     */
    static Instrument2 selectedContract(ClientApp app) {
        Instrument2 contract = app.getTabManager() == null ? null : app.getTabManager().selectedInstrument();
        if (contract == null) {
            OpenOrder latest = latestOrder(app, false);
            contract = latest == null ? Instrument2.DEFAULT : latest.getInstrument();
        }
        return contract;
    }

    /** The user's order of the highest id (of those still working); null for none. */
    static OpenOrder latestOrder(ClientApp app, boolean working) {
        OpenOrder latest = null;
        for (OpenOrder order : app.getOrdersManager().orders()) {
            if ((!working || order.isActive()) && (latest == null || order.getOrderId() > latest.getOrderId())) {
                latest = order;
            }
        }
        return latest;
    }

    /** A new buy order of the contract, of the order type (else limit), size and OCA type that the contract's preset gives. */
    static OpenOrder newOrder(Instrument2 contract) {
        OpenOrder order = new OpenOrder(0, contract, OpenOrder.BUY, 0, OrderType.LIMIT, null);
        belvalio.OrderDefault preset = order.getOrderDefault();
        if (preset != null) {
            order.setOcaType(preset.getOcaType());
            if (OrderType.fromCode(preset.primaryTypeCode()) != OrderType.NONE) {
                order.setOrderType(OrderType.fromCode(preset.primaryTypeCode()));
            }
        }
        if (OrderCreator.hasDefaultQuantity(contract, preset)) {
            order.setSize(new OrderCreator(OrderDefaults.DEFAULT).getDefaultQuantity(contract, preset, Integer.MAX_VALUE));
        }
        return order;
    }
}
