package trader.order.entry;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.TradingPermissions;

import jibtypes.OrderType;
import jibtypes.RequestType;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.components.AttributeTextField;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;

/**
 * A section of an order ticket (allocation, algorithm, hedging, pegging ...): a panel of labelled
 * rows that edits one part of the ticket's order. The ticket loads each section from the order,
 * validates it, and has it store its entries into the order. A section overrides the step it
 * needs: load(int) hands on to loadData, save to saveData, validateFields to validateInput, then
 * validateData, then validateEntry.
 */
public abstract class OrderEntryBase extends JPanel {

    /** The item of a choice that selects nothing. */
    public static final String NONE_ITEM = "None";
    /** The item of a choice that stands for the default. */
    public static final String DEFAULT_CHOICE = "Default";

    private static String[] names;
    private static String[] flagNames;

    private final OrderPanelHost host;
    private final ComponentElement element;
    private int rows;
    private boolean active = true;
    private int state;
    private JPanel contentPanel;
    private boolean expanded;
    private final Set<Component> collapsedComponents = new HashSet<>();
    private final ComponentRegistry componentRegistry = new ComponentRegistry();

    protected OrderEntryBase(OrderPanelHost host, ComponentElement element) {
        super(new GridBagLayout());
        this.host = host;
        this.element = element;
    }

    /** The names registered for the ticket's sections; null while none are. */
    public static String[] getNames() {
        return names;
    }

    /** The flag names registered for the ticket's check boxes; null while none are. */
    public static String[] getFlagNames() {
        return flagNames;
    }

    public static ClientApp getInstance() {
        return ClientApp.getInstance();
    }

    public static ClientApp current() {
        return ClientApp.getInstance();
    }

    public static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    public OrderPanelHost getHost() {
        return host;
    }

    /** The ticket window that the section belongs to (getHost). */
    public OrderPanelHost getPanel() {
        return host;
    }

    /** The ticket the section stands in (getHost). */
    public OrderPanelHost getOrderEntry() {
        return host;
    }

    /** The feature the section belongs to; DEFAULT for a section every ticket has. */
    public FeatureKey getSelector() {
        return FeatureFlags.DEFAULT;
    }

    /** Whether the attribute applies to the ticket's order as it is now. */
    protected boolean isAttributeAvailable(Attribute attribute) {
        OpenOrder order = getOrder();
        return order != null && attribute.appliesTo(order);
    }

    public ComponentElement getElement() {
        return element;
    }

    public String getTitle() {
        return element == null ? null : element.getTitle();
    }

    /** The order of the ticket. */
    public OpenOrder getOrder() {
        return host == null ? null : host.getOrder();
    }

    public OpenOrder getOpenOrder() {
        return host == null ? null : host.getOrder();
    }

    /** The contract of the ticket's order. */
    public Instrument2 getContract() {
        OpenOrder order = getOrder();
        return order == null ? null : order.getContract();
    }

    public OrderType getOrderType() {
        OpenOrder order = getOrder();
        return order == null ? OrderType.NONE : order.getOrderType();
    }

    /** Whether the order may still be changed. */
    public boolean isEditable() {
        OpenOrder order = getOrder();
        return order != null && order.isEditable();
    }

    /** Shows the component, or hides it where the order does not take what it edits. */
    protected void setComponentAvailable(Component component, boolean available) {
        component.setVisible(available);
    }

    protected void setComponentEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);
    }

    /** The panel that shows the section in the ticket. */
    protected JPanel createPanel() {
        return this;
    }

    /** Adds a row of a label and its field. */
    public void addRow(Component label, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows++;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 6);
        add(label, c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 0, 2, 2);
        add(field, c);
    }

    /** Adds a row of the label (a text key, or the text itself) and its field. */
    @Override
    public Component add(String label, Component field) {
        addRow(new JLabel(ji18n.Language.get(label)), field);
        return field;
    }

    /** Adds a row of one field across both columns. */
    public void addWideRow(Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = rows++;
        c.gridwidth = 2;
        c.weightx = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 2, 2, 2);
        add(field, c);
    }

    /** Takes all rows out of the section. */
    public void removeRows() {
        removeAll();
        rows = 0;
    }

    /** Lays the section out again after its rows changed. */
    public void resetLayout() {
        revalidate();
        repaint();
    }

    /** A new order, or the change of an order that was sent. */
    public RequestType getRequestType() {
        OpenOrder order = getOrder();
        return order != null && order.isTransmitted() ? RequestType.MODIFY_ORDER : RequestType.NEW_ORDER;
    }

    /** The market (MIC) the order routes to. */
    public String getMic() {
        OpenOrder order = getOrder();
        return order == null ? null : order.getExchange();
    }

    /** The panel that rows of whole components stand in, one under the other, below the section's grid rows. */
    public JPanel getContentPanel() {
        if (contentPanel == null) {
            contentPanel = new JPanel();
            contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
            contentPanel.setOpaque(false);
            addWideRow(contentPanel);
        }
        return contentPanel;
    }

    /** A row of the attribute's name and the field that edits it. */
    protected JPanel createLabeledRow(AttributeTextField<?> field) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        row.setOpaque(false);
        if (field.getColumns() == 0) {
            field.setColumns(8);
        }
        row.add(new AttributeLabel(field.getAttribute().displayTag().getDisplayName(), field));
        row.add(field);
        return row;
    }

    /** The attributes the section's fields read and write: the order's own. */
    public Attributes getAttributeContext() {
        OpenOrder order = getOrder();
        return order == null ? Attributes.DEFAULT : order.getAttributes();
    }

    /** The rules of the user's orders (the trading permissions). */
    protected TradingPermissions getOrderRules() {
        return ClientApp.getInstance().getPermissions().getOrderRules();
    }

    /** The entry of the ticket's order as it stands now: its request type, order type and market. */
    public OrderEntryContext getEntryContext() {
        return new OrderEntryContext(host, getOrder());
    }

    /** What the ticket's entries stand at now. */
    public OrderEntryModel getEntryModel() {
        return new OrderEntryModel(this);
    }

    /** The contract the ticket trades. */
    public Instrument2 getTerm() {
        return getContract();
    }

    /** The window the section is shown in; null while it is in none. */
    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** Whether the section stands in a window of its own rather than in the ticket. */
    protected boolean isStandalone() {
        return false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setEnabled(active);
        componentRegistry.setEnabled(active);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Shows the order again after it changed. */
    public void refresh() {
        updateFromOrder();
    }

    public void updateFromOrder() {
        loadData();
    }

    /** Loads the section from the order, for the given mode of the ticket. */
    public void load(int mode) {
        loadData();
    }

    public void loadData() {
    }

    /** Checks the entries before they are stored; throws with the message shown to the user. */
    public void validateFields() throws TraderException {
        validateInput();
    }

    public void validateInput() throws TraderException {
        validateData();
    }

    public void validateData() throws TraderException {
        validateEntry();
    }

    public void validateEntry() throws TraderException {
    }

    /** Stores the entries into the order. */
    public void save() throws TraderException, OrderEntryException {
        saveData();
    }

    public void saveData() throws TraderException, OrderEntryException {
    }

    /** Validates and stores the entries. */
    public void commit() throws TraderException, OrderEntryException {
        validateFields();
        save();
    }

    /** Follows a change of the ticket's mode: the section is enabled while the order may change. */
    public void onModeChanged(int mode) {
        setEnabled(isEditable());
    }

    /** Applies the level of detail that the ticket shows. */
    public void applyLevel(int level) {
    }

    /** Drops what the section made from the order (previews, copies) once the order is stored. */
    public void flushOrder() {
    }

    /** Lets go of what the section listens to when the ticket closes. */
    public void release() {
    }

    /** Whether the ticket may leave the section out: a section is needed unless it says otherwise. */
    public boolean isOptional() {
        return false;
    }

    /** Shows or hides the section as the ticket's layout asks. */
    public void updateVisibility(boolean visible) {
        setVisible(visible);
    }

    /** The contract of the ticket's order (getContract). */
    public Instrument2 getInstrument() {
        return getContract();
    }

    /** The order the section describes. */
    public OpenOrder getOrderDescriptor() {
        return getOrder();
    }

    /** The account of the ticket's order. */
    public jalrotor.def.AccountSpec getAccount() {
        OpenOrder order = getOrder();
        return order == null ? null : order.getAccountSpec();
    }

    /** The account the order is for: the order as an account context. */
    public OpenOrder getAccountInfo() {
        return getOrder();
    }

    /** The account's position in the order's contract. */
    public OrderPositionData getOrderContext() {
        return new OrderPositionData(getOrder());
    }

    /** The rules that read and show the order's prices and sizes. */
    public jmarketrules.MarketRules getMarketRules() {
        OpenOrder order = getOrder();
        return order == null || order.getMarketRules() == null ? jmarketrules.MarketRules.DEFAULT : order.getMarketRules();
    }

    /** The contract the market rules apply to. */
    public Instrument2 getRulesContext() {
        return getContract();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows the section's rows, or hides them all but the section itself. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            for (Component component : collapsedComponents) {
                component.setVisible(true);
            }
            collapsedComponents.clear();
        } else {
            for (Component component : getComponents()) {
                if (component.isVisible()) {
                    collapsedComponents.add(component);
                    component.setVisible(false);
                }
            }
        }
        resetLayout();
    }

    /** The components that follow the section's active state. */
    public ComponentRegistry getComponentRegistry() {
        return componentRegistry;
    }

    /** Adds a row of the tag's label and the field. */
    public void addTaggedRow(trader.common.tag.Tag tag, Component field) {
        addRow(new AttributeLabel(tag, field), field);
    }

    /** Adds a section of its own as a row across the section; returns what was added. */
    public Component addSubPanel(OrderEntryBase panel) {
        addWideRow(panel);
        resetLayout();
        return panel;
    }

    /** The exchange the section picked: the order's market. */
    public String getSelectedExchange() {
        return getMic();
    }

    /** An entry of the section changed: the inputs are enabled again for the mode. */
    public void attributeChanged(int mode) {
        applyLevel(mode);
    }

    /** Adds a row of a label, its field and the unit the field's value is in. */
    public void addLabeledRow(JLabel label, Component field, Component unit) {
        JPanel value = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        value.setOpaque(false);
        value.add(field);
        value.add(unit);
        addRow(label, value);
    }

    /** The rules the section's prices are read and shown with (getMarketRules). */
    public jmarketrules.MarketRules getDisplayContext() {
        return getMarketRules();
    }

    /** The type of the ticket's own order, which a section's other types are chosen against. */
    public OrderType getParentOrderType() {
        OpenOrder order = getOrder();
        return order == null ? OrderType.NONE : order.getOrderType();
    }

    /** The mode the ticket was opened in. */
    public trader.order.TicketMode getEntryMode() {
        return host == null ? trader.order.TicketMode.DEFAULT : host.getMode();
    }

    /** The market the section's choices are judged for (getMic). */
    public String getSource() {
        return getMic();
    }

    /** The side of the ticket's order as its code (OpenOrder.BUY, SELL ...); 0 without an order. */
    public char getSideCode() {
        OpenOrder order = getOrder();
        return order == null ? 0 : order.getSide();
    }

    /** The symbol of the ticket's contract; null without one. */
    public String getSymbol() {
        Instrument2 contract = getContract();
        return contract == null ? null : contract.getSymbol();
    }

    private OrderSource sendBuffer;

    protected static ClientApp app() {
        return ClientApp.getInstance();
    }

    /** What the sections read of the ticket's order; made again when the ticket holds another order. */
    public OrderSource getSendBuffer() {
        OpenOrder order = getOpenOrder();
        if (sendBuffer == null || sendBuffer.getOrder() != order) {
            sendBuffer = new OrderSource(order, null);
        }
        return sendBuffer;
    }

    /** The account chosen for the ticket's order. */
    public jalrotor.def.AccountSpec getSelectedAccount() {
        OpenOrder order = getOpenOrder();
        return order == null ? null : order.getAccountSpec();
    }

    /** The allocation chosen for the ticket's order; null for none. */
    public jfa.allocations.AllocationParams getSelectedAllocation() {
        OpenOrder order = getOpenOrder();
        return order == null ? null : order.getAllocationParams();
    }

    /** The ticket's mode, which the sections validate for. */
    public trader.order.TicketMode getValidationMode() {
        return host == null ? trader.order.TicketMode.DEFAULT : host.getMode();
    }

    /** A component added at a border place (BorderLayout.CENTER ...) takes a row across both columns. */
    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        if (constraints instanceof String && getLayout() instanceof GridBagLayout) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = rows++;
            c.gridwidth = 2;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            super.addImpl(comp, c, index);
            return;
        }
        super.addImpl(comp, constraints, index);
    }
}
