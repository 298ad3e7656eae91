package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.OpenOrder;

import jfix.OrderFormatter;

import jibtypes.OrderType;

import jutils.Log;

import trader.common.TraderException;
import trader.common.tag.TagLabel;
import trader.order.cross.CrossSelection;

import veldaren.OrderTypeComboBox;

/**
 * The content of an order ticket: the order's side, type, size and limit price, the first
 * commit's sections of the ticket below them (shown in the comprehensive view), and its buttons
 * at the bottom.
 */
public class OrderPanel extends JPanel implements jclient.AlgoExchangesListener {

    /** The order types the ticket offers. */
    static final OrderType[] ORDER_TYPES = { OrderType.LIMIT, OrderType.MARKET, OrderType.STOP, OrderType.STOP_LIMIT,
            OrderType.TRAIL, OrderType.PEGGED_TO_STOCK, OrderType.PEGGED_TO_MIDPOINT, OrderType.RELATIVE, OrderType.VWAP };

    private final OrderPanelHost host;
    private final OrderActionPanel actionPanel;
    private final PricePanel pricePanel;
    private final SizeSpinnerOwner sizeOwner;
    private final JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
    /** The size in cash of a contract sized in cash (a currency pair's); made once such a contract is shown. */
    private QuantityPanel quantityPanel;
    private final JComboBox<String> sideBox = new JComboBox<>(new String[] { OrderFormatter.formatAction(OpenOrder.BUY), OrderFormatter.formatAction(OpenOrder.SELL) });
    private final OrderTypeComboBox typeBox = new OrderTypeComboBox(ORDER_TYPES);
    private final JPanel sectionPanel = new JPanel();
    private final JCheckBox hiddenFeatures = new JCheckBox(FeatureEnablerPanel.getLabel());
    private final List<OrderEntryBase> sections;
    /** The panels that show the sections, in the same order. */
    private final List<Component> views;
    private final CrossSelection crossSelection = new CrossSelection(new OrderCrossAdapter(this));
    private final QuantityControl quantityControl = new QuantityControl(this, '1');
    private final SizeGrid grid = new SizeGrid();
    private boolean loading;
    /** The algorithms of the order's algo exchange, once the server named them (exchangesReceived). */
    private AlgoExchangePanel algoSection;

    public OrderPanel(OrderPanelHost host) {
        super(new BorderLayout());
        this.host = host;
        this.actionPanel = new OrderActionPanel(host);
        this.pricePanel = new PricePanel(host);
        this.sizeOwner = SizePanel.sizeOwner(host.getOrder(), new JTextField(8));
        entry.add(new TagLabel("Action"));
        entry.add(sideBox);
        entry.add(new TagLabel("Type"));
        entry.add(typeBox);
        entry.add(new TagLabel("Quantity"));
        entry.add(sizeOwner);
        entry.add(pricePanel);
        add(entry, BorderLayout.NORTH);
        sizeOwner.setContext(host);
        // the size chosen is the order's size; it is kept as the last valid one and the ticket shown again
        sizeOwner.getSpinner().addChangeListener(e -> {
            OpenOrder order = host.getOrder();
            if (order != null && order.getSizeValue() != sizeOwner.getSelectedValue()) {
                order.setSize(sizeOwner.getSelectedValue());
                Log.invokeLater(new SyncAndRefreshTask(sizeOwner));
            }
        });
        sideBox.addActionListener(e -> {
            OpenOrder order = host.getOrder();
            if (!loading && order != null) {
                order.setSide(OrderFormatter.fromText((String) sideBox.getSelectedItem()).getCode());
            }
        });
        // another type lays the sections out for it (a pegged order's prices, a stop's adjustment ...)
        typeBox.addActionListener(e -> {
            OpenOrder order = host.getOrder();
            if (!loading && order != null && typeBox.getSelectedType() != null) {
                order.setOrderType(typeBox.getSelectedType());
                loadSections(1);
                host.pack();
            }
        });
        // the features that the sections' fields belong to are switched on and off together
        FeatureEnablerPanel enabler = new FeatureEnablerPanel(host);
        enabler.addWideRow(hiddenFeatures);
        hiddenFeatures.addActionListener(e -> {
            FeatureEnablerPanel.applyToFeatures(sectionPanel, hiddenFeatures.isSelected());
            loadSections(1);
            host.pack();
        });
        sections = new ArrayList<>(Arrays.asList(enabler, new OcaGroupPanel(host), new PeggedOrderPanel(host), new TrailingStopAdjustPanel(host),
                new VwapTimesPanel(host), new PrecautionarySettingsPanel(host), new HedgingPanel(host), new DeltaNeutralPanel(host)));
        sectionPanel.setLayout(new BoxLayout(sectionPanel, BoxLayout.Y_AXIS));
        for (OrderEntryBase section : sections) {
            sectionPanel.add(section.createPanel());
        }
        views = new ArrayList<>(Arrays.asList(sectionPanel.getComponents()));
        add(sectionPanel, BorderLayout.CENTER);
        add(actionPanel, BorderLayout.SOUTH);
    }

    /**
     * Shows the ticket's order: its side, type, size and price, then each section loaded from it
     * for the mode (1: all its values, 4: a new order's preset defaults too).
     */
    void loadSections(int mode) {
        OpenOrder order = host.getOrder();
        loading = true;
        try {
            sideBox.setSelectedItem(OrderFormatter.formatAction(order.getSide()));
            typeBox.setSelectedItem(order.getOrderType());
            // a size in cash is typed in the quantity panel, in the currency's unit
            if (quantityPanel == null && order.getInstrument().isCashQuantity()) {
                quantityPanel = new QuantityPanel(sizeOwner.getField());
                entry.add(quantityPanel, entry.getComponentCount() - 1);
            }
            if (quantityPanel != null) {
                quantityPanel.setUnit(order.getInstrument().getCurrency());
                quantityPanel.setVisible(order.getInstrument().isCashQuantity());
            }
            for (int i = 0; i < sections.size(); i++) {
                OrderEntryBase section = sections.get(i);
                section.setVisible(true);
                section.setState(mode);
                section.load(mode);
                section.refresh();
                // a section that does not apply to the order (its type, its contract) stays out of sight
                boolean shown = section.isVisible() && section.isEnabled();
                section.setVisible(true);
                views.get(i).setVisible(shown);
            }
            hiddenFeatures.setSelected(FeatureEnablerPanel.anyFeatureEnabled(sectionPanel));
        }
        finally {
            loading = false;
        }
        sectionPanel.setVisible("old".equals(host.getView()));
    }

    /**
     * The server's algo exchanges for the ticket's order: the order keeps them, and the section of
     * the exchange that offers algorithms for the order's (the first one, for an exchange that
     * offers none) lists its algorithms, each with its parameters; shown once.
     */
    @Override
    public void exchangesReceived(norrivio.algo.AlgoExchanges exchanges) {
        OpenOrder order = host.getOrder();
        if (order == null || exchanges.getExchanges().isEmpty()) {
            return;
        }
        order.setAlgoExchanges(exchanges);
        norrivio.algo.AlgoExchange exchange = exchanges.getExchanges().get(order.getInstrument().getExchange());
        if (exchange == null) {
            exchange = exchanges.getExchanges().values().iterator().next();
        }
        if (algoSection != null && algoSection.getExchange().getName().equals(exchange.getName())) {
            return;
        }
        try {
            AlgoExchangePanel section = new AlgoExchangePanel(host, exchange);
            if (algoSection != null) {
                views.remove(sections.indexOf(algoSection));
                sectionPanel.remove(sections.indexOf(algoSection));
                sections.remove(algoSection);
            }
            algoSection = section;
            sections.add(section);
            sectionPanel.add(section.createPanel());
            views.add(sectionPanel.getComponent(sectionPanel.getComponentCount() - 1));
            loadSections(1);
            host.pack();
        }
        catch (norrivio.algo.AlgoException e) {
            Log.warn("No algo section for " + exchange + ": " + e.getMessage());
        }
    }

    /**
     * Takes the price as the field shows it, checks the entries of every section that applies to
     * the order, then stores them into the order; the first refusal stops it with the message shown
     * to the user.
     */
    void commitSections() throws TraderException, OrderEntryException {
        pricePanel.commit();
        for (OrderEntryBase section : sections) {
            if (section.isEnabled()) {
                section.validateFields();
            }
        }
        for (OrderEntryBase section : sections) {
            if (section.isEnabled()) {
                section.commit();
            }
        }
    }

    /** Whether tickets may switch to their cross view: the session must allow it. */
    public static boolean isBobEnabled() {
        return CrossViewSupport.isAvailable();
    }

    public OpenOrder getOrder() {
        return host.getOrder();
    }

    /** The side of the ticket's order. */
    public char getSide() {
        return host.getOrderSide();
    }

    /** The quote tables that the ticket shows, in the order of its components. */
    public java.util.List<trader.common.quote.QuoteTable> getQuoteTables() {
        return jclient.ComponentFinder.findAll(this, trader.common.quote.QuoteTable.class);
    }

    /** The panel the order's values are entered in. */
    public PricePanel getEntryPanel() {
        return pricePanel;
    }

    PricePanel getPricePanel() {
        return pricePanel;
    }

    /** The size section: the quantity spinner of the order's size. */
    public SizeSpinnerOwner getSizeSpinnerOwner() {
        return sizeOwner;
    }

    /** The size section, as the quantity the ticket shows. */
    static SizeSpinnerOwner getQuantityField(OrderPanel panel) {
        return panel.sizeOwner;
    }

    /** What the ticket's cross view crosses: this ticket's order. */
    static CrossSelection getCrossSelection(OrderPanel panel) {
        return panel.crossSelection;
    }

    /** How the ticket's quantity is entered: its mode and whether the program is adjusting it. */
    public QuantityControl getQuantityControl() {
        return quantityControl;
    }

    /** Marks the quantity as being set by the program (its mode changes tell no one), or no longer. */
    public void setActive(boolean active) {
        quantityControl.setAdjusting(active);
    }

    /** The mode the quantity is entered in. */
    public void setMode(char mode) {
        quantityControl.setMode(mode);
    }

    /** Which legs of a combo take the ticket's size. */
    public SizeGrid getGrid() {
        return grid;
    }

    OrderActionPanel getActionPanel() {
        return actionPanel;
    }

    /** Shows the order again after its size changed: the buttons stay as they are, so a press on one (whose focus change committed the size) goes through. */
    public void refresh() {
        revalidate();
        repaint();
    }

    /** Shows the order again as it stands now: its buttons and the view chosen for it. */
    public void reload() {
        actionPanel.selectViewByName(host.getView());
        sectionPanel.setVisible("old".equals(host.getView()));
        actionPanel.refresh();
        revalidate();
        repaint();
    }
}
