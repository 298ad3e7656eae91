/*
 * Builds and runs the mass-edit form for presets applied to several orders: a header with
 * order-type and time-in-force combos, left and right order-side panels, per-security-type
 * selection panels and a validation panel. The constructor loads every widget from
 * MultipleOrdersPresets through updateFromPresets, and savePresets writes the widgets back into a
 * presets object. A new order type goes through onOrderTypeChanged, which recomputes price-type
 * support, mirrors left-side prices onto the right side through syncPriceFields and relays out the
 * form. Most steps branch on PlafChoice, and both combos share one uppercase "any" entry that
 * stands for no value.
 */
package veldaren.massedit;

import norrivio.attribs.OutsideRth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceType;

import jfix.OffsetUnitsType;
import jfix.OrderFormatter;
import jfix.SecurityType;

import pelbetec.order.PriceSection;
import pelbetec.order.PriceTypeCombo;
import pelbetec.order.OrderSettingsHead;

import ji18n.Language;

import jibtypes.OrderType;

import veldaren.ItemCombo;
import veldaren.LimitField;
import veldaren.OffsetField;
import veldaren.PriceField;
import veldaren.PriceTypeField;
import veldaren.SideEntry;
import veldaren.TimeInForceBase;
import veldaren.TypeCombo;
import veldaren.plaf.TitleStyles;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.order.MultipleOrdersPresets;
import trader.order.OffsetCalculator;
import trader.order.OrderDefaults;
import trader.order.entry.BoxPanel;

/** Panel for editing the presets that are applied to multiple orders. */
public class MassEditPanel extends JPanel implements MassEditPart, twslaunch.trader.common.AccountSearchListener {
    // label of the "any" entry in the type and time-in-force combos
    private static final String anyLabel = trader.common.tag.TagType.ANY.getText().toUpperCase();

    /**
     * Source presets: read by the constructor, updateFromPresets and onOrderTypeChanged for
     * attributes, and by setTagChecked to restore the tag check box. savePresets writes to
     * whatever object it is given instead.
     */
    private final MultipleOrdersPresets presets;
    private final JDialog dialog;
    /**
     * Built in the constructor with the tag flag and pluginHandle. rebuildLayout asks it for a
     * fresh panel per security type on every relayout, and its hasSelection result decides whether
     * the combos get an "any" entry.
     */
    private final MarkerStatusCell selectionPanel; // security-type-specific
    /**
     * Set by setOrderTypeName. For a selected or absent right-side check box, syncPriceFields
     * enables the box only when this equals OrderFormatter.RIGHT_ONLY, so until the setter runs
     * the comparison uses DEFAULT_MODE.
     */
    private String orderTypeName = OrderFormatter.DEFAULT_MODE;

    /**
     * Looks up the ClientApp singleton on every call, so order and time-in-force config are read
     * fresh at each use.
     */
    private ClientApp getClientSettings() {
        return ClientApp.getInstance();
    }

    /**
     * Field initializers run before the constructor body, so these widgets receive this panel
     * while the fields assigned in the constructor are still unset. This also means pluginHandle
     * already exists when the constructor passes it to MarkerStatusCell.
     */
    private final TypeCombo typeCombo = new MassEditTypeCombo(this);
    private final TimeInForceBase timeInForceCombo = new TimeInForceCombo(this, true);
    private final SideEntry sideEntry = new SideEntry();
    private final PriceTypeField priceTypeField = new TimeInForcePriceTypeField(this);
    private final OffsetField offsetField = new OutsideRthCheckListener(this);
    private final LimitField limitField = new OutsideRthItemListener(this);
    /**
     * Starts without an order; updateFromPresets gives it the template order after applyOrder.
     */
    private final TypeRenderer renderer = new TypeRenderer(null);
    private final feature.xmlalgo.plugin.PluginHandle pluginHandle = new AlgoPluginHandle(this);
    private final trader.common.tag.TagCheckBox tagCheckBox = new trader.common.tag.TagCheckBox(trader.common.tag.TagType.CHECK_OPTION);

    private final OrderSidePanel leftPanel, rightPanel;
    /**
     * Row refreshed on order-type changes; it stays null until setHandler runs, which is why
     * onOrderTypeChanged checks it.
     */
    private EditedRow contentRow;
    private final OrderSettingsHead headerPanel;
    private final ValidationPanel validationPanel;
    /**
     * Security types being edited. When null, no order types are offered and no selection panels
     * are laid out.
     */
    private final Set<SecurityType> presetSet;

    public MassEditPanel(JDialog dialog,
                         MultipleOrdersPresets presets,
                         Set<SecurityType> presetSet,
                         boolean simplified,
                         boolean hideTagCheckBox,
                         boolean hasValidation)
    {
        // The plaf choice is read once here and reused for the whole construction, including the
        // setNewPlaf call at the end.
        boolean useOldPlaf = PlafChoice.isOldPlaf();
        this.dialog = dialog;
        this.presetSet = presetSet;
        this.presets = presets;
        selectionPanel = new MarkerStatusCell(hideTagCheckBox, pluginHandle);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        {
            headerPanel = new OrderSettingsHead(Language.get("Set_Type_and_Time_In_Force"), TitleStyles.TITLE_STYLE);

            BoxPanel typeRow = new BoxPanel();
            typeRow.addField(trader.common.tag.TagType.ORDER_TYPE, typeCombo);

            BoxPanel tifRow = new BoxPanel();
            tifRow.addField(trader.common.tag.TagType.TIME_IN_FORCE, timeInForceCombo);
            timeInForceCombo.setRenderer(renderer);
            headerPanel.addRows(typeRow, tifRow);

            // The tag check box joins the header only when tags are shown and the new plaf is
            // active; setTagChecked still drives its state either way.
            if (!hideTagCheckBox && !useOldPlaf)
                headerPanel.addOption(tagCheckBox);
        }

        // The boolean after this distinguishes the left side from the right; both sides get the
        // same simplified and tag flags.
        leftPanel = new OrderSidePanel(this, true, simplified, hideTagCheckBox);
        rightPanel = new OrderSidePanel(this, false, simplified, hideTagCheckBox);
        // hasValidation becomes ValidationPanel's flag for showing its use-settings check box.
        validationPanel = new ValidationPanel(presets, hideTagCheckBox, hasValidation);

        // Only the new plaf lays the panel out here and listens for order-type selection; with the
        // old plaf the type combo gets no listener.
        if (!useOldPlaf) {
            rebuildLayout();
            typeCombo.addActionListener(new OrderTypeListener(this));
        }
        // Added whenever tags are shown, regardless of plaf; setHandler later adds a separate
        // row-refresh listener to the same combo.
        if (!hideTagCheckBox)
            timeInForceCombo.addActionListener(new TimeInForceListener(this));
        updateFromPresets(); // this calls onOrderTypeChanged() at last
        // Writes back the plaf choice read at the start, but only when a current log is present.
        if (Log.getCurrent() != null)
            PlafChoice.setNewPlaf(!useOldPlaf);
    }

    /**
     * Clears the panel and re-adds its parts top to bottom: header, separator and a 3-pixel strut,
     * then the left side if it has a visible field. Next come a 10-pixel strut and the right side
     * if it has one, and, when security-type selection is enabled and presetSet is set, another
     * strut and one selection panel per type. Last are the validation panel and a 5-pixel strut.
     * With the old plaf neither side is added, and a visible left field ends the method right
     * after the first strut.
     */
    private void rebuildLayout() {
        final boolean useOldPlaf = PlafChoice.isOldPlaf();
        removeAll();
        add(headerPanel);
        add(ComponentFactory.createSeparator());
        add(Box.createVerticalStrut(3));
        {
            boolean show = leftPanel.getAnyFieldVisible();
            if (!useOldPlaf) {
                if (show)
                    add(leftPanel);
                show = rightPanel.getAnyFieldVisible();
            }
            if (!useOldPlaf) {
                if (show) {
                    add(Box.createVerticalStrut(10));
                    add(rightPanel);
                }
                show = getClientSettings().getOrderConfig().isSecTypeSelectionEnabled();
            }
            if (show) {
                if (useOldPlaf) return;
                if (presetSet != null) {
                    add(Box.createVerticalStrut(10));
                    for (SecurityType t : presetSet) {
                        // createPanel is called anew on each relayout with an empty array of extra
                        // components, and the panels follow presetSet's iteration order.
                        add(selectionPanel.createPanel(t, new JComponent[0]));
                        if (useOldPlaf) return;
                    }
                }
            }
        }

        add(validationPanel);
        add(Box.createVerticalStrut(5));
    }

    /**
     * Under the new plaf, both an empty selection and the "any" entry give null, meaning no order
     * type is forced. The "any" test compares by identity against the single anyLabel string that
     * populateCombo and updateFromPresets put into the combo.
     */
    public OrderType getSelectedOrderType() {
        boolean useOldPlaf = PlafChoice.isOldPlaf();
        Object o = typeCombo.getSelectedItem();
        if (!useOldPlaf) {
            if (o == null)
                return null;
            if (o == anyLabel)
                return null;
        }
        return (OrderType) o;
    }

    /**
     * Loads every widget from presets. Under the new plaf it narrows the type combo to order types
     * offered for the types in presetSet, adds "any" unless the selection panel already has a
     * selection, and selects the preset value or "any"; time in force gets the same treatment. It
     * then builds a template order from the preset attributes, hands it to the fields and
     * renderer, loads the side and selection panels, and runs onOrderTypeChanged before the right
     * panel's updateState.
     */
    private void updateFromPresets() {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        final boolean selectionFromPresets;
        {
            // Union of the order-type keys of all security types; sel records whether MIXED is
            // among them.
            Set<Object> tt = new HashSet<Object>();
            boolean sel = false;
            if (useNewPlaf && presetSet != null) {
                for (SecurityType t : presetSet) {
                    tt.addAll(getClientSettings().getOrderConfig().getOrderTypeKeys(t));
                    if (t == SecurityType.MIXED) sel = true;
                }
            }
            tagCheckBox.setSelected(presets.isTagChecked());

            List<OrderType> al = new ArrayList<OrderType>();
            // Special types are kept only when MIXED is in presetSet and their key is offered;
            // others need only the key. For example, presetSet {MIXED, X} offering keys {A, S}
            // keeps regular type A and special type S, while {X} alone keeps only A. The list
            // follows OrderType.VALUES order.
            for (OrderType t : OrderType.VALUES) {
                boolean b = OrderType.isSpecial(t)
                        ? sel && tt.contains(t.getKey())
                        : tt.contains(t.getKey());
                if (useNewPlaf && b)
                    al.add(t);
            }
            // When the selection panel already holds a selection, no "any" entry is added and no
            // fallback to "any" is selected below.
            selectionFromPresets = selectionPanel.hasSelection();
            if (useNewPlaf) {
                typeCombo.setOrderTypes(al);
                if (!selectionFromPresets)
                    populateCombo(typeCombo);
            }
        }
        if (useNewPlaf) {
            if (this.presets.getOrderType() != null)
                typeCombo.setSelectedItem(presets.getOrderType());
            else if (!selectionFromPresets)
                typeCombo.setSelectedItem(anyLabel);
        }
        if (useNewPlaf) {
            getClientSettings().getTimeInForceConfig().populate(timeInForceCombo);
            if (!selectionFromPresets)
                populateCombo(timeInForceCombo);
        }
        if (useNewPlaf) {
            if (this.presets.getTimeInForce() != null)
                timeInForceCombo.setSelectedItem(presets.getTimeInForce());
            else if (!selectionFromPresets)
                timeInForceCombo.setSelectedItem(anyLabel);
        }
        // Template order on the empty instrument with default settings and the preset attributes;
        // applyOrder shares this one object among the price-type, offset and limit fields.
        Instrument2 ii = Instrument2.EMPTY;
        OpenOrder order = new OpenOrder(ii, OrderDefaults.DEFAULT, false);
        order.getAttributes().load(presets.getAttributes());
        applyOrder(order);
        renderer.setOrder(order);
        leftPanel.loadPresets(presets);
        rightPanel.loadPresets(presets);
        selectionPanel.loadPresets(presets);
        // Runs only after both sides hold their presets, since it updates their visibility and
        // copies prices from left to right.
        onOrderTypeChanged();
        rightPanel.updateState();
    }

    // puts the "any" entry in front of the combo's items
    private static void populateCombo(ItemCombo<Object> combo) {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        List<Object> tt = new ArrayList<Object>();
        tt.add(anyLabel);
        for (int i = 0; i < combo.getItemCount(); i++) {
            tt.add(combo.getItemAt(i));
            if (!useNewPlaf) return;
        }
        combo.setItems(tt);
    }

    /**
     * Refreshes both sides' field visibility, then judges outside-RTH applicability on a fresh
     * template order. Under the new plaf, price-type support follows the selected type's
     * supportsPriceType and is false when Log.isNull flags the selection. It then mirrors prices
     * to the right side, refreshes the row if one is set, enables the tag check box only while no
     * concrete type is selected, and relays out.
     */
    private void onOrderTypeChanged() {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        leftPanel.updateVisibility();
        rightPanel.updateVisibility();
        final OpenOrder order;
        {
            Instrument2 i2 = Instrument2.EMPTY;
            // A new template rather than priceTypeField's order, so applicability is judged on the
            // preset attributes, not on edits made in the fields since loading.
            OpenOrder o = new OpenOrder(i2, OrderDefaults.DEFAULT, false);
            o.getAttributes().load(presets.getAttributes());
            order = o;
        }
        priceTypeField.setApplicable(OutsideRth.INSTANCE.isApplicable(order));
        priceTypeField.setPriceTypeSupported(useNewPlaf
                ? (Log.isNull(getSelectedOrderType()) ? false : getSelectedOrderType().supportsPriceType())
                : Log.isNull(getSelectedOrderType()));
        syncPriceFields();
        {
            if (useNewPlaf && contentRow != null)
                contentRow.refresh();
        }
        // null covers both "any" and an empty selection; setTagChecked decides what re-enabling
        // restores.
        setTagChecked(getSelectedOrderType() == null);
        rebuildLater();
    }

    /**
     * Under the new plaf this acts only when time in force is "any": it unchecks the price-type
     * field and reports the limit and offset outside-RTH items as unchecked. Passing false keeps
     * both outside-RTH listeners from calling back here, because they call back only when checked
     * is true. Under the old plaf only the offset item is reported.
     */
    private void onTimeInForceChanged() {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        if (useNewPlaf) {
            if (timeInForceCombo.getSelectedItem() != anyLabel)
                return;
            priceTypeField.setChecked(false);
            limitField.onOutsideRthItemChanged(false);
        }
        offsetField.onOutsideRthChanged(false);
    }

    /**
     * Under the new plaf, a panel without a dialog is not relaid out. Otherwise the layout is
     * rebuilt at once and DialogPackTask is queued with invokeLater, so it runs on the event
     * thread after the current event, once the new children are in place.
     */
    private void rebuildLater() {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        if (useNewPlaf) {
            if (dialog == null)
                return;
        }
        rebuildLayout();
        SwingUtilities.invokeLater(new DialogPackTask(this));
    }

    /**
     * Checks left offsets, right offsets and then the selection fields. The first TraderException
     * skips the remaining checks and its message is returned; null means every check passed.
     */
    public String validateOrders() {
        String errorText = null;
        try {
            leftPanel.validateOffsets();
            rightPanel.validateOffsets();
            selectionPanel.validateFields();
        } catch (TraderException ex) {
            errorText = ex.getMessage();
        }
        return errorText;
    }

    /**
     * Writes the form into options: under the new plaf "any" or no selection is stored as null.
     * Then come the attributes, the tag flag, and the side, selection and validation panels; the
     * dirty flag is cleared only after every part has been written.
     */
    public void savePresets(MultipleOrdersPresets options) {
        boolean useOldPlaf = PlafChoice.isOldPlaf();
        final OrderType this_type_name; {
            Object o = typeCombo.getSelectedItem();
            if (!useOldPlaf) {
                if (o == null)
                    this_type_name = null;
                else if (o == anyLabel)
                    this_type_name = null;
                else
                    this_type_name = (OrderType) o;
            } else this_type_name = (OrderType) o;
        }
        if (!useOldPlaf) {
            if (options != null) {
                options.setOrderType(this_type_name);
            }
        }
        // Time in force is stored as its toString text, whereas the order type is stored as the
        // OrderType itself.
        final String this_tif_name;
        {
            Object o = timeInForceCombo.getSelectedItem();
            if (!useOldPlaf) {
                if (o == null)
                    this_tif_name = null;
                else if (o == anyLabel)
                    this_tif_name = null;
                else
                    this_tif_name = o.toString();
            } else
                this_tif_name = o.toString();
        }
        options.setTimeInForce(this_tif_name);

        // priceTypeField holds the template order from applyOrder, the same object given to
        // offsetField and limitField.
        options.getAttributes().copyFrom(priceTypeField.getOrder().getAttributes());
        options.setTagChecked(tagCheckBox.isSelected());
        leftPanel.savePresets(options);
        rightPanel.savePresets(options);
        selectionPanel.savePresets(options);
        validationPanel.savePresets(options);
        options.setDirty(false);
    }

    /**
     * Hands one template order to priceTypeField, offsetField and limitField, and adds those three
     * plus the side entry to the time-in-force combo as items. Here price-type support follows the
     * order's own type, not the combo selection.
     */
    private void applyOrder(OpenOrder order) {
        priceTypeField.setOrder(order);
        boolean useOldPlaf = PlafChoice.isOldPlaf();
        timeInForceCombo.addItem(sideEntry);
        timeInForceCombo.addItem(priceTypeField);
        {
            priceTypeField.setApplicable(OutsideRth.INSTANCE.isApplicable(order));
            priceTypeField.setPriceTypeSupported(useOldPlaf
                    ? Log.isNull(order.getOrderType())
                    : (Log.isNull(order.getOrderType()) ? false : order.getOrderType().supportsPriceType()));
            offsetField.setOrder(order);
            timeInForceCombo.addItem(offsetField);
            limitField.setOrder(order);
            timeInForceCombo.addItem(limitField);
        }
    }

    /**
     * Under the new plaf, when the right side has an enabled price section, copies the left side
     * onto the right in this order: the limit and stop sections through copyPriceFields, then the
     * limit price, percent offset and amount offset values, then the unit selection. Afterwards it
     * decides whether the right side's check box is enabled.
     */
    public void syncPriceFields() {
        boolean useOldPlaf = PlafChoice.isOldPlaf();
        if (!useOldPlaf) {
            if (rightPanel.hasEnabledPriceSection()) {
                copyPriceFields(leftPanel.getLimitSection(), rightPanel.getLimitSection());
                copyPriceFields(leftPanel.getStopSection(), rightPanel.getStopSection());
                {
                    PriceField s1 = leftPanel.getLimitPriceField();
                    if (!useOldPlaf) {
                        // An empty left field clears the right one with Double.MAX_VALUE, the same
                        // marker copyPriceFields writes for an empty value.
                        if (s1.hasValue()) {
                            rightPanel.getLimitPriceField().setValue(leftPanel.getLimitPriceField().getValue());
                            if (useOldPlaf)
                                rightPanel.getLimitPriceField().setValue(Double.MAX_VALUE);
                        } else {
                            rightPanel.getLimitPriceField().setValue(Double.MAX_VALUE);
                        }
                    } else {
                        s1.setValue(Double.MAX_VALUE);
                    }
                }
                {
                    PriceField s1 = leftPanel.getPercentOffsetField();
                    if (!useOldPlaf) {
                        if (s1.hasValue()) {
                            rightPanel.getPercentOffsetField().setValue(leftPanel.getPercentOffsetField().getValue());
                            if (useOldPlaf)
                                rightPanel.getPercentOffsetField().setValue(Double.MAX_VALUE);
                        } else {
                            rightPanel.getPercentOffsetField().setValue(Double.MAX_VALUE);
                        }
                    } else {
                        s1.setValue(Double.MAX_VALUE);
                    }
                }
                {
                    PriceField s1 = leftPanel.getAmountOffsetField();
                    if (!useOldPlaf) {
                        if (s1.hasValue()) {
                            rightPanel.getAmountOffsetField().setValue(leftPanel.getAmountOffsetField().getValue());
                            if (useOldPlaf)
                                rightPanel.getAmountOffsetField().setValue(Double.MAX_VALUE);
                        } else {
                            rightPanel.getAmountOffsetField().setValue(Double.MAX_VALUE);
                        }
                    } else {
                        s1.setValue(Double.MAX_VALUE);
                    }
                }
                {
                    rightPanel.getUnitCombo().setSelectedItem(leftPanel.getUnitCombo().getSelectedItem());
                }
            }
        }
        // Under the old plaf all later steps are skipped, so the box is enabled exactly when the
        // right side has one.
        boolean canusecheck;
        {
            canusecheck = rightPanel.hasCheckBox();
        }
        // If the right side has an unselected check box, it is enabled. If it is selected or
        // absent, it is enabled only in RIGHT_ONLY mode and when rightPanel.isBuySideRelativeEnabled().
        if (!useOldPlaf) {
            if (canusecheck) {
                canusecheck = rightPanel.isBuySideRelativeSelected();
                if (useOldPlaf) {
                    setCheckEnabled(canusecheck);
                    return;
                }
                if (!canusecheck) {
                    canusecheck = true;
                    setCheckEnabled(canusecheck);
                    return;
                }
            }
            canusecheck = orderTypeName.equals(OrderFormatter.RIGHT_ONLY);
        }
        if (!useOldPlaf) {
            if (!canusecheck) {
                canusecheck = false;
                setCheckEnabled(canusecheck);
                return;
            }
            canusecheck = rightPanel.isBuySideRelativeEnabled();
        }
        if (!useOldPlaf) {
            if (canusecheck)
                canusecheck = true;
            else
                canusecheck = false;
        }
        setCheckEnabled(canusecheck);
    }

    /**
     * Only the first flag varies; the other two passed to setCheckBoxState are always false from
     * here.
     */
    public void setCheckEnabled(boolean cross) {
        rightPanel.setCheckBoxState(cross, false, false);
    }

    // mirrors the left side's price settings to the right side, with ask and bid swapped
    private void copyPriceFields(PriceSection left, PriceSection right) {
        // Under the new plaf, ASK and BID are swapped and any other price type is copied as is.
        // The units are copied unchanged and the value is negated through
        // OffsetCalculator.setOffset in those units, so a left offset of 0.05 gives -0.05 on the
        // right. An empty left value clears the right one with Double.MAX_VALUE.
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        // Both selectors are assumed to be PriceTypeCombo instances.
        final PriceTypeCombo lhs = left.getPriceTypeSelector();
        final PriceTypeCombo rhs = right.getPriceTypeSelector();
        {
            PriceType t = (PriceType) lhs.getSelectedItem();
            if (useNewPlaf) {
                if (t == PriceType.ASK)
                    t = PriceType.BID;
                else if (t == PriceType.BID)
                    t = PriceType.ASK;
            }
            rhs.setSelectedItem(t);
        }

        final JComboBox lhsu = left.getUnitsCombo();
        final JComboBox rhsu = right.getUnitsCombo();
        final OffsetUnitsType uv = (OffsetUnitsType) lhsu.getSelectedItem();
        rhsu.setSelectedItem(uv);

        final PriceField lhsf = left.getValueField();
        final PriceField rhsf = right.getValueField();
        if (useNewPlaf) {
            if (lhsf.hasValue()) {
                OffsetCalculator.setOffset(uv, rhsf, -lhsf.getValue());
            } else {
                rhsf.setValue(Double.MAX_VALUE);
            }
        } else {
            lhsf.setValue(Double.MAX_VALUE);
        }
    }

    @Override
    public String getSummary() {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        StringBuilder sb = new StringBuilder();
        sb.append(useNewPlaf ? (typeCombo.getSelectedItem() == anyLabel
                ? ""
                : (typeCombo.getSelectedItem() != null
                ? typeCombo.getSelectedItem()
                : "")) : typeCombo.getSelectedItem());
        sb.append(" ");
        sb.append(useNewPlaf ? (timeInForceCombo.getSelectedItem() == anyLabel
                ? ""
                : (timeInForceCombo.getSelectedItem() != null
                ? timeInForceCombo.getSelectedItem()
                : "")) : timeInForceCombo.getSelectedItem());
        sb.append(leftPanel.getSummary());
        sb.append(rightPanel.getSummary());
        return sb.toString();
    }

    @Override
    public void setHandler(EditedRow row) {
        contentRow = row;
        leftPanel.setHandler(row);
        rightPanel.setHandler(row);
        {
            RowRefreshListener listener = new RowRefreshListener(this, row);
            timeInForceCombo.addActionListener(listener);
        }
    }

    /**
     * Under the new plaf the box is enabled only when use is true. Re-enabling restores the preset
     * value rather than the user's last click, and disabling also unchecks it. Under the old plaf
     * the box is simply checked when use is true.
     */
    private void setTagChecked(boolean use) {
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        if (useNewPlaf) {
            tagCheckBox.setEnabled(use);
            if (use) {
                tagCheckBox.setSelected(presets.isTagChecked());
                return;
            }
            tagCheckBox.setSelected(false);
        } else
            tagCheckBox.setSelected(use);
    }

    @Override
    public void destroy() {
        // Only the selection panel is told to release its resources here.
        selectionPanel.destroy();
    }

    /**
     * Stores the mode first so later syncPriceFields calls read it. Under the new plaf, LEFT_ONLY
     * enables only the left side and RIGHT_ONLY only the right, both returning without a resync.
     * Any other mode enables the left side, enables the right as far as its price section allows,
     * updates the right state and resyncs prices. Under the old plaf, LEFT_ONLY enables the right
     * side and then still falls through to that default block.
     */
    public void setOrderTypeName(String orderTypeName2) {
        this.orderTypeName = orderTypeName2;
        boolean useNewPlaf = PlafChoice.isNewPlaf();
        boolean enable_right;
        if (useNewPlaf) {
            if (orderTypeName2.equals(OrderFormatter.LEFT_ONLY)) {
                rightPanel.refreshEnabledState(false, true, false);
                leftPanel.refreshEnabledState(true, true, false);
                return;
            }
            enable_right = orderTypeName2.equals(OrderFormatter.RIGHT_ONLY);
        } else
            enable_right = orderTypeName2.equals(OrderFormatter.LEFT_ONLY);
        if (enable_right) {
            rightPanel.refreshEnabledState(true, true, false);
            leftPanel.refreshEnabledState(false, true, false);
            if (useNewPlaf)
                return;
        }
        {
            rightPanel.refreshEnabledState(rightPanel.hasEnabledPriceSection(), false, false);
            leftPanel.refreshEnabledState(true, false, false);
        }
        rightPanel.updateState();
        syncPriceFields();
    }

    // accessors for the listener classes of this package

    static String getAnyLabel() {
        return anyLabel;
    }

    static TypeCombo getTypeCombo(MassEditPanel panel) {
        return panel.typeCombo;
    }

    /**
     * Delegates straight to the private handler, so listener classes get the same plaf checks as
     * calls from inside the panel.
     */
    static void callTimeInForceChanged(MassEditPanel panel) {
        panel.onTimeInForceChanged();
    }

    static void callRebuildLater(MassEditPanel panel) {
        panel.rebuildLater();
    }

    static void callOrderTypeChanged(MassEditPanel panel) {
        panel.onOrderTypeChanged();
    }

    static JDialog getDialog(MassEditPanel panel) {
        return panel.dialog;
    }
}
