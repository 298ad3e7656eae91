/*
 * Builds and maintains a Swing panel for entering algorithmic order parameters: order type, time
 * in force, display size, a relative offset and a list of price-condition rows. applyOrder and
 * saveToFields push an order and its stored fields into the controls, saveToOrder writes the
 * controls back into the order and its field object, and loadRowPrices copies stored price values
 * into rows that already exist. The rows list is the main shared state: updateRows, saveToFields
 * and addRow change it, and rebuildRowPanel must run after such changes for the screen to match.
 * The validator runs once at construction and again each time a row is added.
 */
package feature.algotrader;

import norrivio.attribs.DisplaySize;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.algotrader.validation.Validator;
import feature.integratedticket.orderentry.OrderTypeComboBox;

import jclient.ContractRecord;
import jclient.Order;
import jclient.PriceType;
import jclient.TradingSession;
import jclient.record.MarketDataUnit;

import jcolumn.ReservedSizeColumn;

import jfix.TimeInForceCodes;

import pelbetec.order.PriceTypeComboBox;
import pelbetec.order.QuoteCurrency;

import ji18n.Language;

import jibtypes.AlgoCapabilities;
import jibtypes.AlgoOrderType;
import jibtypes.AlgoOrderTypes;

import jmarketrules.MarketRules;

import veldaren.JtsComboBox;
import veldaren.plaf.GridBuilder;
import veldaren.plaf.StateBorder;
import veldaren.spinner.JtsSpinner;
import veldaren.spinner.PriceSpinnerRule;
import veldaren.spinner.SpinnerRule;

import jutils.Numbers;
import jutils.ObjectUtils;

import trader.common.InvalidInputException;
import trader.common.LayoutUtils;
import trader.common.document.JtsTextField;
import trader.common.tag.TagButton;
import trader.common.tag.TagLabel;
import trader.common.tag.Tags;

import twslaunch.trader.common.Destroyable;

/**
 * Top-level algo order panel; destroy passes on to each price-condition row it holds.
 */
public class AlgoOrderPanel extends JPanel implements Destroyable {

    private static final String PERCENT_SIGN = "%";
    private static final String GREATEST_LABEL = Language.get("Greatest_of");
    private static final String LEAST_LABEL = Language.get("Least_of");
    private static final String OFFSET_SIGN_KEY = Language.get("Algo_conflict_offset_sign");

    private static final PriceType[] PRICE_TYPES = {
                    PriceType.NONE,
                    PriceType.ABSOLUTE,
                    PriceType.MARK_PRICE,
                    PriceType.BID,
                    PriceType.ASK,
                    PriceType.LAST,
                    PriceType.VWAP,
                    PriceType.MOVING_VWAP,
                    PriceType.MOVING_AVG,
                    PriceType.EXP_MOVING_AVG,
                    PriceType.MY_LAST_TRADE,

                    PriceType.RELATIVE_TO_TRADED,
                    PriceType.RELATIVE_TO_POSITION};

    /**
     * Every order type this panel can offer; loadFields narrows this list by order support or
     * contract capabilities and keeps this order.
     */
    private final static AlgoOrderType[] ALLOWED_ORDER_TYPES = new AlgoOrderType[] {
                    AlgoOrderType.LIMIT,
                    AlgoOrderType.MARKET,
                    AlgoOrderType.RELATIVE,
                    AlgoOrderType.MIDPOINT };
    /**
     * Holds only NONE, so the type combo has a single placeholder entry until loadFields installs
     * a real model.
     */
    private final AlgoOrderType[] DEFAULT_ORDER_TYPES = new AlgoOrderType[] { AlgoOrderType.NONE };

    private final MappedLinkListener panelContext;
    private final CustomerAccount algoContext;
    private final AlgoValidator validator = new AlgoValidator(this);
    private final AlgoPricePanel$DisplaySizeCombo displaySizeCombo;

    private final JComboBox orderTypeCombo = new OrderTypeComboBox(new DefaultComboBoxModel(DEFAULT_ORDER_TYPES));

    private final JComboBox tifCombo = new JComboBox();

    private final JLabel offsetFromLabel = new JLabel(); // offset from bid or offer

    private final JtsComboBox<String> priceCombo = new JtsComboBox<String>(); // percent or currency
    private final JtsTextField offsetTextField = JtsTextField.createDouble(5, true);
    private final OffsetCapPanel sizePanel = new OffsetCapPanel();
    private final JLabel conditionLabel = new JLabel();
    private final JtsSpinner offsetSpinner = new JtsSpinner();

    private final JComboBox comparisonCombo = new JComboBox(new String[] {GREATEST_LABEL, LEAST_LABEL});

    private final TagButton andButton = new TagButton("and");

    /**
     * One panel per price condition, kept in the same order as the stored AlgoPrice list, which
     * loadRowPrices, saveToFields and saveToOrder match index by index.
     */
    final java.util.ArrayList<PriceConditionPanel> rows = new java.util.ArrayList<PriceConditionPanel>();
    private final JPanel rowsPanel = new JPanel();

    /**
     * Set by onPriceSideChanged; stays null until that is first called, so the label for relative
     * types has no text before then.
     */
    private String conditionText;
    private boolean destroyed = false;
    /**
     * Lets createPriceRow apply the side-based default comparison only once; saveToFields sets it
     * so a stored comparison is not replaced.
     */
    private boolean comparisonDefaulted = false;

    /**
     * Filled with MARK_PRICE here in the constructor and with RELATIVE_TO_TRADED by
     * setRelativeToTradedLabel.
     */
    private final Map<PriceType, String> priceTypeLabels = new HashMap<PriceType, String>();

    private final PriceHelper priceHelper = new PriceHelper(Defaults.INSTANCE);

    /**
     * Static, so one counter is shared by every panel; only nextInstanceId changes it.
     */
    private static int instanceCount = 0;

    public AlgoOrderType getOrderType() {
        return (AlgoOrderType) orderTypeCombo.getSelectedItem();
    }

    public JComboBox getOrderTypeCombo() {
        return orderTypeCombo;
    }

    public Validator getValidator() {
        return validator;
    }

    ContractRecord getRecord() {
        return panelContext.getRecord();
    }

    private Checks getAlgoSession() {
        return panelContext.getSession();
    }

    private static TradingSession getTradingSession() {
        return TradingSession.getInstance();
    }

    public AlgoOrderPanel(MappedLinkListener panelContext, CustomerAccount algoContext) {
        this.panelContext = panelContext;
        this.algoContext = algoContext;

        priceTypeLabels.put(PriceType.MARK_PRICE, Language.get("Mark_Price_static"));
        
        // Must be created before buildLayout, which adds this combo to the top row.
        displaySizeCombo = new AlgoPricePanel$DisplaySizeCombo(this, 6);
        buildLayout();

        offsetSpinner.setSigned(true);

        LayoutUtils.setWidthFactor(offsetSpinner, .6);
        orderTypeCombo.putClientProperty("jts_ignore_font_type_height_adjustments", Boolean.TRUE);
        orderTypeCombo.addActionListener(new OrderTypeListener(this));
        priceCombo.addActionListener(new PriceComboListener(this));
        andButton.setBorder(new StateBorder(BorderFactory.createEmptyBorder(0, 7, 1, 7), BorderFactory.createEmptyBorder(), BorderFactory.createEmptyBorder(), BorderFactory.createEmptyBorder()));
        andButton.addActionListener(new AndButtonListener(this));
        setComponentNames();

        // Initialize comes before the first validate, and both run last so every control and
        // listener already exists.
        validator.initialize();
        validator.validate();
    }

    /**
     * Brings the rows in line with the selected order type. MARKET disposes every row and leaves
     * the rows panel empty. Other types keep at least one row. LIMIT turns any NONE price type
     * into ABSOLUTE. The remaining types re-apply the spinner's market rule for the current type.
     * Example: going from LIMIT with two rows to MARKET disposes both rows and removes them from
     * the layout.
     */
    protected void updateRows() {
        final AlgoOrderType ot = getOrderType();
        if (ot == AlgoOrderType.MARKET) {
            clearRows();
            rebuildRowPanel();
            return;
        }
        if (rows.size() == 0) {
            addRow(new PriceConditionPanel(this, validator, getRecord()));
        }
        if (ot == AlgoOrderType.LIMIT) {
            for (PriceConditionPanel row : rows) {
                final PriceTypeComboBox rc = row.getPriceTypeCombo();
                // A limit condition needs a concrete price type, so NONE is replaced by ABSOLUTE.
                if (rc.getPriceType() == PriceType.NONE) {
                    rc.setSelectedItem(PriceType.ABSOLUTE);
                }
            }
            rebuildRowPanel();
        }
        else {
            
            // Apply spinner rule
            final SpinnerRule val = offsetSpinner.getRule();
            // The rule is only refreshed once it is a PriceSpinnerRule, which applyOrder installs;
            // any other rule is left as it is.
            if (val instanceof PriceSpinnerRule) {
                applySpinnerRule((PriceSpinnerRule) val);
            }

           rebuildRowPanel();
        }
    }

    /**
     * Rebuilds the unit combo with exactly two entries: the percent sign at index 0 and the
     * contract currency at index 1. saveToFields relies on index 1 meaning currency. A previous
     * selection is restored if there was one; otherwise percent is selected.
     */
    private static void loadOrderState(JtsComboBox<String> priceCombo, ContractRecord record) {
        Object selection = priceCombo.getSelectedItem();
        priceCombo.removeAllItems();
        priceCombo.appendItem(PERCENT_SIGN);
        priceCombo.appendItem(record.getCurrency());

        if (selection != null) {
            priceCombo.selectItem(selection);
            return;
        }
        priceCombo.selectIndex(0);
    }

    private void setComponentNames() {
        orderTypeCombo.setName("OrderType");
        tifCombo.setName("tif");
        offsetSpinner.setName("OffsetAmount");
        comparisonCombo.setName("Comparison");
        andButton.setName("AndButton");
    }

    /**
     * Validates after adding but does not lay the row out; callers still need rebuildRowPanel or
     * updateRows.
     */
    void addRow(PriceConditionPanel row) {
        rows.add(row);

        validator.validate();
    }

    /**
     * Each row is disposed before the list is emptied, so no removed row is left undisposed.
     */
    private void clearRows() {
        for (PriceConditionPanel row : rows) {
            row.dispose();
        }
        rows.clear();
    }

    /**
     * Lays out the single top row of labelled combos and ends it with rowsPanel, whose content
     * rebuildRowPanel fills.
     */
    public void buildLayout() {
        final GridBuilder lb = new GridBuilder(this, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        lb.beginRow();
        lb.add(Tags.ORDER_TYPE);
        lb.add(LayoutUtils.labelGap());
        lb.add((Component) orderTypeCombo);
        lb.add((Component) LayoutUtils.gap());
        lb.add(Tags.TIF);
        lb.add(LayoutUtils.labelGap());
        lb.add((Component) tifCombo);
        lb.add((Component) LayoutUtils.gap());
        lb.add(Tags.DISPLAY_SIZE);
        lb.add(LayoutUtils.labelGap());
        lb.add((Component) displaySizeCombo);
        lb.add((Component) rowsPanel);
        lb.endRow();

        rebuildRowPanel();
    }

    // Clear and re-fill the rows
    public void rebuildRowPanel() {
        // Every line is rebuilt from scratch, so it is safe to call after any change to rows or to
        // the order type.
        rowsPanel.removeAll();
        final GridBuilder em = new GridBuilder(rowsPanel,
                        new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0),
                        new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0),
                        new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0),
                        new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0),
                        new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        for (int i = 0; i < rows.size(); i++) {
            final PriceConditionPanel row = rows.get(i);
            // First row
            if (i == 0) {
                em.add((Component) createPriceRow());
            }
            else {
                em.skipCell();
            }
            if (getOrderType().hasPriceConditions()) {
                em.add((Component) row);
                // Only the last line gets the clickable button; earlier lines get a static label.
                em.add((i == rows.size() - 1) ? (Component) andButton : (Component) new TagLabel("and"));
                // A lone row gets no remove button, so at least one condition always stays in
                // place.
                if (rows.size() > 1) {
                    em.add((Component) row.getRemoveButton());
                }
                else {
                    em.skipCell();
                }
            }
            else {
                // Two skips keep the cell count per line equal when conditions are not shown.
                em.skipCell();
                em.skipCell();
            }
            em.newLine(1.f, 0.f);
        }

        // Newly added children take the panel's font, and revalidate lays out the new content.
        LayoutUtils.applyFont(rowsPanel.getFont(), rowsPanel);
        rowsPanel.revalidate();
    }

    /**
     * Builds the first-line control group. For relative types it shows the offset label, then an
     * offset field, the unit combo and the size panel. The offset field is the text field when
     * percent is the selected unit and the spinner otherwise. For other types the spinner is set
     * to Double.MAX_VALUE. When the type has price conditions, the condition label follows, and
     * the comparison combo is added when there is more than one row.
     */
    private JComponent createPriceRow() {
        final GridBuilder jb = GridBuilder.createFlow();

        final boolean offsetEnabled = isOffsetEnabled();

        if (AlgoOrderType.isRelative(getOrderType())) {
            sizePanel.removeAll();
            jb.add(LayoutUtils.indent());
            jb.add((Component) offsetFromLabel);
            jb.add((Component) LayoutUtils.gap());
            final JComponent offsetField = offsetEnabled ? offsetTextField : offsetSpinner;
            jb.add((Component) offsetField);
            jb.add((Component) LayoutUtils.gap());
            jb.add((Component) priceCombo);
            jb.add((Component) sizePanel);
            if (offsetEnabled) {
                OffsetCapPanel.attachSpinner(sizePanel, offsetSpinner);
                jb.add((Component) sizePanel);
                sizePanel.setVisible(true);
            }
        }
        else {
            // Double.MAX_VALUE is also the offset saveToOrder stores when percent is not selected.
            offsetSpinner.setValue(Double.MAX_VALUE);
        }
        if ((getOrderType() != null) && getOrderType().hasPriceConditions()) {
            // 2nd row
            if (!AlgoOrderType.isRelative(getOrderType())) {
                jb.add(LayoutUtils.indent());
                conditionLabel.setText(Tags.PRICE_CONDITION.getText());
            }
            else {
                jb.add((Component) LayoutUtils.gap());
                conditionLabel.setText(conditionText);
            }
            jb.add((Component) conditionLabel);
            jb.add((Component) LayoutUtils.gap());
            // If more than 1 row; otherwise 'comparison' is meaningless
            if (rows.size() > 1) {
                jb.add((Component) comparisonCombo);
                if (!comparisonDefaulted) {
                    // Side '1' defaults to the least of the conditions; any other side defaults to
                    // the greatest.
                    final String defaultComparison = algoContext.getSide() == '1' ? LEAST_LABEL : GREATEST_LABEL;
                    comparisonCombo.setSelectedItem(defaultComparison);
                    comparisonDefaulted = true;
                }
                jb.add((Component) LayoutUtils.gap());
            }
        }
        return jb.build();
    }

    @Override
    public void destroy() {
        // The flag is set and each row is destroyed; the rows stay in the list.
        destroyed = true;
        for (final PriceConditionPanel row : rows) {
            row.destroy();
        }
    }

    /**
     * Updates the offset label and the condition text for the side, re-labels the condition for
     * the current type, and passes the side to every row.
     */
    public void onPriceSideChanged(char aSide) {
        // '1' is the buy side
        if ('1' == aSide) {
            offsetFromLabel.setText(Language.get("Offset_from_bid"));
            conditionText = Language.get("But_not_higher_than");
        }
        else {
            offsetFromLabel.setText(Language.get("Offset_from_offer"));
            conditionText = Language.get("But_not_lower_than");
        }
        final AlgoOrderType ot = getOrderType();
        // Uses the same label rule as createPriceRow so a side change shows up without a rebuild.
        conditionLabel.setText(!AlgoOrderType.isRelative(ot) ? (Tags.PRICE_CONDITION.getText()) : conditionText);

        for (PriceConditionPanel row : rows) {
            row.setSide(aSide);
        }
    }

    // Parameters of the Algo
    private void loadFields(ContractRecord rc, Order order) {

        // Order-type list comes from one of three sources. When the order yields a supported list,
        // that list is filtered through ALLOWED_ORDER_TYPES and the order's own type is
        // preselected if present. Without one, an unrestricted contract gets every allowed type.
        // Otherwise any type the contract capabilities reject is removed, unless the capabilities
        // are unset. Example: support for LIMIT and MIDPOINT with order type MIDPOINT gives
        // [LIMIT, MIDPOINT] with MIDPOINT selected.
        final AlgoOrderTypes tml = (order != null) ? AlgoOrderType.getSupported(order, order.getAttributes()) : null;
        AlgoOrderType fav = null;

        if (tml != null) {
            final Set s = new HashSet<>(tml);

            final Vector<AlgoOrderType> available = new Vector<AlgoOrderType>();
            for (final AlgoOrderType type : ALLOWED_ORDER_TYPES) {
                if (s.contains(type)) {
                    available.add(type);

                    if (fav == null) {
                        if (type.equals(order.getAlgoOrderType())) {
                            fav = type;
                        }
                    }
                }
            }
            orderTypeCombo.setModel(new DefaultComboBoxModel(available));
        }
        else if (ContractRecord.isUnrestricted(rc)) {
            orderTypeCombo.setModel(new DefaultComboBoxModel(ALLOWED_ORDER_TYPES));
        }
        else {
            final DefaultComboBoxModel mdl = new DefaultComboBoxModel(ALLOWED_ORDER_TYPES);
            final AlgoCapabilities avCbm = rc.getAlgoCapabilities();

            if (!AlgoCapabilities.isUnset(avCbm)) {
                for (final AlgoOrderType type : ALLOWED_ORDER_TYPES) {
                    if (!avCbm.supports(type)) {
                        mdl.removeElement(type);
                    }
                }
            }
            orderTypeCombo.setModel(mdl);
        }

        // fav is only found in the first branch; the other branches select the first entry.
        orderTypeCombo.setSelectedItem(fav != null ? fav : orderTypeCombo.getItemAt(0));

        // DAY is always offered. GTC is added when there is no order or the order allows it, and
        // only if the session is not day-only. With an order, a day-only session forces DAY;
        // otherwise the order's own TIF label is selected and appended first if it is not already
        // listed.
        final DefaultComboBoxModel mdl = (DefaultComboBoxModel) tifCombo.getModel();
        mdl.removeAllElements();
        mdl.addElement("DAY");
        if ((order == null) || order.getAllowedTifs().allows("GTC")) {
            if (!getTradingSession().isDayOnly()) {
                mdl.addElement("GTC");
            }
        }
        if (order != null) {
            if (getTradingSession().isDayOnly()) {
                tifCombo.setSelectedItem("DAY");
            }
            else {
                final String lbel = TimeInForceCodes.toLabel(order.getTif());
                if (mdl.getIndexOf(lbel) < 0) {
                    mdl.addElement(lbel);
                }
                tifCombo.setSelectedItem(lbel);
            }
        }

        // The unit combo and size panel take the new record's currency and data.
        loadOrderState(priceCombo, rc);
        OffsetCapPanel.attachRecord(sizePanel, rc);
    }

    /**
     * Loads the controls for the record and order, then installs a PriceSpinnerRule bound to the
     * record; updateRows later reuses that rule. Each row gets the record and the current side,
     * and the display size combo is enabled only when display size applies to the order.
     */
    public void applyOrder(ContractRecord rc, Order order) {
        loadFields(rc, order);

        applySpinnerRule(new PriceSpinnerRule(rc, offsetSpinner, true));

        for (PriceConditionPanel row : rows) {
            row.setRecord(rc, algoContext.getSide());
        }

        priceHelper.setRecord(rc);
        displaySizeCombo.setEnabled(DisplaySize.PROTOTYPE.isApplicable(order));
    }

    /**
     * Copies prices index by index, and only when the stored count equals the row count. Example:
     * two stored prices and three rows leave every row unchanged. It also returns early when the
     * order has no AccDistFields.
     */
    public void loadRowPrices(Order order) {
        final AccDistFields fields = order.getAttributes().getAccDistFields();
        if (fields == null) {
            return;
        }

        final ArAlgoPrice pricec = fields.getPrices();

        if (pricec.size() != rows.size()) {
            return;
        }
        int i = 0;
        for (final AlgoPrice price : pricec) {
            rows.get(i++).setPriceValue(price.getValue());
        }
    }

    /**
     * Each row is refreshed after its enabled state changes.
     */
    public void setRowsEnabled(boolean e) {
        for (PriceConditionPanel row : rows) {
            row.setEnabled(e);
            row.refresh();
        }
    }

    /**
     * Linear scan; true as soon as any row uses RELATIVE_TO_POSITION.
     */
    public boolean hasRelativeToPositionRow() {
        for (final PriceConditionPanel row : rows) {
            if (row.getPriceTypeCombo().getPriceType() == PriceType.RELATIVE_TO_POSITION) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan; true as soon as any row uses MY_LAST_TRADE.
     */
    public boolean hasMyLastTradeRow() {
        for (final PriceConditionPanel row : rows) {
            if (row.getPriceTypeCombo().getPriceType() == PriceType.MY_LAST_TRADE) {
                return true;
            }
        }
        return false;
    }

    public void setRelativeToTradedLabel(QuoteCurrency quoteCcy) {
        priceTypeLabels.put(PriceType.RELATIVE_TO_TRADED, quoteCcy.toString());
    }

    /**
     * Reads the stored fields into the panel. Rows are resized to the price count, trimming from
     * the end or appending, and each row is loaded from the price at its index. Example: three
     * rows and one price dispose the last two rows. Comparison 1 selects greatest and any other
     * value selects least.
     */
    public void saveToFields(AccDistFields fields, Order order) {

        final ArAlgoPrice pricec = fields.getPrices();
        while (pricec.size() < rows.size()) {
            final int ix = rows.size() - 1;

            rows.get(ix).dispose();
            rows.remove(ix);
        }
        // addRow validates on each append.
        while (pricec.size() > rows.size()) {
            addRow(new PriceConditionPanel(this, validator, getRecord()));
        }

        for (int i = 0; i < pricec.size(); i++) {
            rows.get(i).load(pricec.get(i));
        }
        comparisonCombo.setSelectedItem(fields.getComparison() == 1 ? GREATEST_LABEL : LEAST_LABEL);
        // Marks the stored comparison as chosen so createPriceRow does not replace it with the
        // side default.
        comparisonDefaulted = true;
        // loadFields rebuilds the unit combo but keeps its selection; the percent flag below then
        // sets it again.
        loadFields(order.getRecord(), order);
        displaySizeCombo.setText(describeDisplaySize(order));
        final boolean usesPpu = fields.isPercentOffset();
        sizePanel.setVisible(usesPpu);
        if (usesPpu) {
            priceCombo.selectItem(PERCENT_SIGN);
        }
        else {
            // Index 1 is the currency entry that loadOrderState places after the percent sign.
            priceCombo.selectIndex(1);
        }

        offsetTextField.setText(fields.getOffsetText());
        offsetSpinner.setValue(fields.getSpinnerOffset());

        // Runs last so the layout reflects the new row count, order type and unit.
        updateRows();
    }

    // Is offset control specified
    private boolean isOffsetEnabled() {
        // True only when the unit combo is visible and percent is selected.
        boolean result = priceCombo.isVisible();
        if (result) {
            result = ObjectUtils.areEqual(priceCombo.getSelectedItem(), (Object) PERCENT_SIGN);
        }
        return result;
    }

    /**
     * Writes the controls into the order and fields. A display size that fails to parse is
     * printed, and the remaining fields are still written. The offset is parsed from the text
     * field only when percent is in use and is Double.MAX_VALUE otherwise; the spinner value is
     * always stored. Comparison is 1 for greatest and 2 otherwise. The price list is cleared and
     * rebuilt with one AlgoPrice per row, in row order.
     */
    public void saveToOrder(Order order, AccDistFields fields) {
        final ArAlgoPrice pricec = fields.getPrices();

        order.setTif(TimeInForceCodes.fromLabel((String) tifCombo.getSelectedItem()));
        try {
            ReservedSizeColumn.apply(ReservedSizeColumn.parse(displaySizeCombo.getText(), order), order, "DisplaySize");
        }
        catch (InvalidInputException ex) {
            ex.printStackTrace();
        }

        // The text field offset is only stored when percent is selected; the spinner offset is always stored.
        fields.setOrderType(getOrderType());
        final boolean usesPpu = isOffsetEnabled();
        double offset = Double.MAX_VALUE;
        fields.setPercentOffset(usesPpu);
        if (usesPpu) {
            offset = Numbers.parseDouble(offsetTextField.getText());
        }
        fields.setOffset(offset);
        fields.setSpinnerOffset(offsetSpinner.getDoubleValue());

        final boolean isPcpu = GREATEST_LABEL.equals(comparisonCombo.getSelectedItem());
        fields.setComparison(isPcpu ? 1 : 2);

        pricec.clear();
        for (PriceConditionPanel row : rows) {
            final AlgoPrice price = new AlgoPrice();

            row.save(price);
            pricec.add(price);
        }
    }

    private int nextInstanceId() {
        // Returns the shared counter and then increments it, so the first id is 0.
        return instanceCount++;
    }

    /**
     * Example: a hidden order gives the HIDDEN tag text; a DisplaySize of 100 gives "100"; no
     * attribute, or a value of Integer.MAX_VALUE, gives null.
     */
    private static String describeDisplaySize(Order order) {
        if (order.getAttributes().isHidden()) {
            return Tags.HIDDEN.getText();
        }
        else {
            final DisplaySize attr = (DisplaySize) order.getAttributes().getAttribute(DisplaySize.PROTOTYPE.getClass());
            final int n = (attr == null) ? Integer.MAX_VALUE : attr.getValue();
            return n == Integer.MAX_VALUE ? null : String.valueOf(n);
        }
    }

    /**
     * Check if this instrument has a last price field provided
     * 
     * @param rc
     *            record
     * @return true if there is a last price field
     */
    public static boolean hasLastPriceUnit(ContractRecord rc) {
        // Each level is checked so a missing record, market data or unit list returns false.
        if (rc == null || rc.getMarketData() == null || rc.getMarketData().getUnits() == null) {
            return false;
        }
        return rc.getMarketData().getUnits().contains(MarketDataUnit.LAST_PRICE);
    }

    /**
     * Check if this record is tradable
     * 
     * @param rc
     *            record
     * @return true if the record is tradable
     */
    public static boolean isTradable(ContractRecord rc) {
        // Emptiness is checked first, so isTradable is only called on a non-empty record.
        return !ContractRecord.isEmpty(rc) && rc.isTradable();
    }

    private void applySpinnerRule(PriceSpinnerRule rule) {
        // The market rule is chosen by the current order type and set before the rule is installed
        // on the spinner.
        rule.setMarketRule(MarketRules.forOrderType(getOrderType()));
        offsetSpinner.setRule(rule);
    }

}
