/*
 * Builds one side (buy or sell) of a mass order-edit form: limit and stop price sections, a limit
 * price with unit, and amount and percent offsets, laid out as four-cell rows inside a titled box.
 * updateVisibility shows fields for the order type that the owning MassEditPanel selects, then
 * clears and rebuilds the rows from the visible fields. loadPresets and savePresets copy values
 * between the widgets and MultipleOrdersPresets: the side-specific getters and setters, plus that
 * side's Attributes map. Only the sell side has a check box for following the buy side, so every
 * use of buySideRelativeBox must allow for null.
 */
package veldaren.massedit;

import norrivio.Attributes;
import norrivio.attribs.PercentOffset;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersLmtPriceUnit;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceOffset;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceType;
import norrivio.attribs.orderdef.ConfigureOrdersStopPriceUnit;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.PriceType;

import jfix.OffsetUnitsType;
import jfix.OrderFormatter;

import pelbetec.order.PriceTypeCombo;
import pelbetec.order.PriceSection;
import pelbetec.order.OrderSettingsHead;

import jibtypes.OrderType;

import ji18n.Language;

import veldaren.LabelFactory;
import veldaren.NumberField;
import veldaren.plaf.TitleStyles;

import jutils.DoubleUtils;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.tag.Tag;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;
import trader.order.MultipleOrdersPresets;
import trader.order.Unit;
import trader.order.entry.BoxPanel;

public class OrderSidePanel extends JPanel implements MassEditPart {
    /**
     * Holds the visible rows; rebuildRows only appends to it, so it must be emptied before each
     * rebuild.
     */
    private final BoxPanel rowPanel = new BoxPanel(4);

    private final PriceSection limitSection;
    private final PriceSection stopSection;

    private final NumberField limitPriceField = OrderSettingsHead.createField();
    private final JComboBox unitCombo = new JComboBox(Unit.CHOICES);
    private final NumberField amountOffsetField = OrderSettingsHead.createField();
    private final NumberField percentOffsetField = OrderSettingsHead.createField();

    private final TagLabel limitLabel = TagType.PRICE_FIELD.createLabel();
    private final TagLabel amountLabel = TagType.AMOUNT_OFFSET.createLabel();
    private final TagLabel percentLabel = TagType.PERCENT_OFFSET.createLabel();

    private final MassEditPanel owner;

    private final boolean buySide;
    private final boolean relativeOffset;
    /**
     * Built once in the constructor and reapplied by each rebuild when at least one row is shown.
     */
    private final Border titledBorder;

    /**
     * Created only on the sell side; stays null on the buy side.
     */
    private JCheckBox buySideRelativeBox;
    /**
     * Recomputed by each rebuildRows; true when at least one row was added.
     */
    private boolean anyFieldVisible;

    OrderSidePanel(MassEditPanel massEditPanel, boolean isBuySide, boolean linkOffset, boolean relativeOffset) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        owner = massEditPanel;
        buySide = isBuySide;
        this.relativeOffset = relativeOffset;

        limitSection = new PriceSection(TagType.LIMIT_SECTION, ConfigureOrdersLmtPriceType.KEY, ConfigureOrdersLmtPriceOffset.KEY,
                ConfigureOrdersLmtPriceUnit.KEY, linkOffset, OffsetUnitsType.ALL);
        stopSection = new PriceSection(TagType.STOP_SECTION, ConfigureOrdersStopPriceType.KEY, ConfigureOrdersStopPriceOffset.KEY,
                ConfigureOrdersStopPriceUnit.KEY, linkOffset, OffsetUnitsType.ALL);

        String titleKey = buySide ? "Buy_Orders_Panel" : "Sell_Orders_Panel";
        titledBorder = ComponentFactory.createTitledBorder(Language.get(titleKey), TitleStyles.BORDER_STYLE);

        // The section, focus and combo listeners are attached only on the buy side.
        if (buySide) {
            PriceSectionListener sectionListener = new PriceSectionListener(this);
            limitSection.addSectionListener(sectionListener);
            stopSection.addSectionListener(sectionListener);

            PriceFocusListener focusHandler = new PriceFocusListener(this);
            limitPriceField.addFocusListener(focusHandler);
            unitCombo.addFocusListener(focusHandler);
            amountOffsetField.addFocusListener(focusHandler);
            percentOffsetField.addFocusListener(focusHandler);

            ComboActionHandler comboHandler = new ComboActionHandler(this);
            unitCombo.addActionListener(comboHandler);
        }

        // The check box row is added before rowPanel, so in the vertical BoxLayout it sits above
        // the price rows.
        if (!buySide) {
            BoxPanel checkBoxRow = new BoxPanel();
            buySideRelativeBox = new JCheckBox(Language.get("Buy_Side_Relative"));
            checkBoxRow.add(buySideRelativeBox);
            checkBoxRow.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
            add(checkBoxRow);

            buySideRelativeBox.addActionListener(new RebuildListener(this));
        }

        // rowPanel is still empty here, so a plain rebuild adds no duplicates.
        rebuildRows();
        add(rowPanel);
    }

    /**
     * Appends a row for each visible control in a fixed order: limit section, stop section, limit
     * price, amount offset, percent offset. Each row has four cells; empty JPanels fill the unused
     * cells.
     */
    private void rebuildRows() {
        anyFieldVisible = false;

        if (limitSection.isVisible()) {
            addSectionRow(limitSection);
            anyFieldVisible = true;
        }

        if (stopSection.isVisible()) {
            addSectionRow(stopSection);
            anyFieldVisible = true;
        }

        if (limitPriceField.isVisible()) {
            rowPanel.addRow(new Component[]{limitLabel, limitPriceField, unitCombo, new JPanel()});
            anyFieldVisible = true;
        }

        if (amountOffsetField.isVisible()) {
            rowPanel.addRow(new Component[]{amountLabel, amountOffsetField, new JPanel(), new JPanel()});
            anyFieldVisible = true;
        }

        if (percentOffsetField.isVisible()) {
            rowPanel.addRow(new Component[]{percentLabel, percentOffsetField, LabelFactory.create(TagType.PERCENT_UNIT.getText()), new JPanel()});
            anyFieldVisible = true;
        }

        // With nothing visible the side has no border, so an empty side takes no titled frame.
        setBorder(anyFieldVisible ? titledBorder : null);
    }

    /**
     * The offset and unit controls share the fourth cell through a wrapper panel, so section rows
     * also have four cells.
     */
    private void addSectionRow(PriceSection section) {
        JPanel wrapper = ComponentFactory.createPanel(2);
        wrapper.add(section.getOffsetComponent());
        wrapper.add(ComponentFactory.createSpacer());
        wrapper.add(section.getUnitComponent());
        rowPanel.addRow(new Component[]{section.getLabel(), section.getPriceTypeComponent(), section.getSecondaryComponent(), wrapper});
    }

    public boolean resolveBuySideRelative() {
        // All three checks must hold; a selected but disabled box gives false, as does the buy
        // side, where the box is null.
        if (buySideRelativeBox != null && buySideRelativeBox.isSelected() && buySideRelativeBox.isEnabled()) {
            return true;
        }
        return false;
    }

    public void loadPresets(MultipleOrdersPresets presets) {
        if (buySideRelativeBox != null) {
            buySideRelativeBox.setSelected(presets.isBuySideRelative());
        }

        // Both sections and the percent offset read from this side's attributes.
        Attributes attributes = selectAttributes(presets);

        // Each section loads with one of two flag values, chosen by relativeOffset.
        limitSection.load(attributes, relativeOffset ? 0x400000 : 0x8000000);
        // Runs after limitSection.load, so a ticket price set here is not replaced by the value
        // loaded from the attributes.
        if (relativeOffset && presets.useTicketPrice()) {
            ((PriceTypeCombo) limitSection.getPriceTypeComponent()).setPriceType(PriceType.TICKET);
        }

        stopSection.load(attributes, relativeOffset ? 0x400000 : 0x8000000);

        if (buySide) {
            limitPriceField.setValue(presets.getBuyLimitPrice());
            unitCombo.setSelectedItem(presets.getBuyLimitUnit());
            amountOffsetField.setValue(presets.getBuyAmountOffset());
            // The percent offset comes from the side's attributes, while the other three values
            // come from the side-specific preset getters.
            percentOffsetField.setValue(PercentOffset.toValue(attributes.get(PercentOffset.class)));
        } else {
            limitPriceField.setValue(presets.getSellLimitPrice());
            unitCombo.setSelectedItem(presets.getSellLimitUnit());
            amountOffsetField.setValue(presets.getSellAmountOffset());
            percentOffsetField.setValue(PercentOffset.toValue(attributes.get(PercentOffset.class)));
        }
    }

    public void savePresets(MultipleOrdersPresets presets) {
        if (buySideRelativeBox != null) {
            presets.setBuySideRelative(buySideRelativeBox.isSelected());
        }

        // The sections save into the same side-specific map they load from.
        Attributes attributes = selectAttributes(presets);

        limitSection.save(attributes);
        stopSection.save(attributes);

        if (buySide) {
            // A hidden field stores Double.MAX_VALUE and the unit falls back to Unit.DEFAULT, so
            // values left in hidden fields are not kept.
            presets.setBuyLimitPrice(limitPriceField.isVisible() ? limitPriceField.getValue() : Double.MAX_VALUE);
            presets.setBuyLimitUnit((Unit) (limitPriceField.isVisible() ? unitCombo.getSelectedItem() : Unit.DEFAULT));
            presets.setBuyAmountOffset(amountOffsetField.isVisible() ? amountOffsetField.getValue() : Double.MAX_VALUE);
        } else {
            presets.setSellLimitPrice(limitPriceField.isVisible() ? limitPriceField.getValue() : Double.MAX_VALUE);
            presets.setSellLimitUnit((Unit) (limitPriceField.isVisible() ? unitCombo.getSelectedItem() : Unit.DEFAULT));
            presets.setSellAmountOffset(amountOffsetField.isVisible() ? amountOffsetField.getValue() : Double.MAX_VALUE);
        }

        // The percent offset lives in the attributes map: it is removed when unset or hidden, else
        // stored as a PercentOffset.
        double percent = percentOffsetField.getValue();
        if (DoubleUtils.isUnset(percent) || !percentOffsetField.isVisible()) {
            attributes.remove(PercentOffset.KEY);
        } else {
            attributes.put(PercentOffset.class, PercentOffset.of(percent));
        }
    }

    private Attributes selectAttributes(MultipleOrdersPresets presets) {
        return buySide ? presets.getBuyAttributes() : presets.getSellAttributes();
    }

    /**
     * The price-type components are enabled first because shouldEnableOffset reads their enabled
     * state; with enabled false every offset and unit control ends up disabled whatever type is
     * chosen.
     */
    public void setEnabledState(boolean enabled, boolean checkOffsets, boolean buySideRelative) {
        JComponent limitPriceComponent = limitSection.getPriceTypeComponent();
        limitPriceComponent.setEnabled(enabled);
        limitSection.getOffsetComponent().setEnabled(shouldEnableOffset(limitSection));
        limitSection.getUnitComponent().setEnabled(shouldEnableOffset(limitSection));

        JComponent stopPriceComponent = stopSection.getPriceTypeComponent();
        stopPriceComponent.setEnabled(enabled);
        stopSection.getOffsetComponent().setEnabled(shouldEnableOffset(stopSection));
        stopSection.getUnitComponent().setEnabled(shouldEnableOffset(stopSection));

        amountOffsetField.setEnabled(enabled);
        percentOffsetField.setEnabled(enabled);
        limitPriceField.setEnabled(enabled);
        // The unit combo only follows the limit price field.
        unitCombo.setEnabled(limitPriceField.isEnabled());

        // Check box sync only runs on the sell side and when checkOffsets is set; a true
        // buySideRelative also asks the owner for a later rebuild.
        if (checkOffsets && buySideRelativeBox != null) {
            buySideRelativeBox.setEnabled(buySideRelative);
            buySideRelativeBox.setSelected(buySideRelative);
            if (buySideRelative) {
                MassEditPanel.callRebuildLater(owner);
            }
        }
    }

    // Offsets only make sense once a price type has been chosen
    private boolean shouldEnableOffset(PriceSection section) {
        // Reads the component's enabled state, so callers must set that state before calling this.
        return section.getPriceTypeComponent().isEnabled() && !hasNoPriceType(section);
    }

    /**
     * A null selection counts the same as PriceType.NONE. The price type component must be an
     * PriceTypeCombo.
     */
    public boolean hasNoPriceType(PriceSection section) {
        PriceTypeCombo env = (PriceTypeCombo) section.getPriceTypeComponent();
        return env.getSelectedItem() == null || env.getSelectedItem() == PriceType.NONE;
    }

    /**
     * A null order type shows only the limit section; stop, amount and limit price fields need a
     * type with that feature. Percent visibility is left to OrderType.hasPercentOffset, which also
     * receives null.
     */
    public void updateVisibility() {
        OrderType type = owner.getSelectedOrderType();
        limitSection.setVisible(type == null || type.hasLimitPrice());

        limitSection.getPriceTypeComponent().setVisible(type == null || type.hasLimitPrice());

        stopSection.setVisible(type != null && type.hasStopPrice());
        // With a type that uses the alternate stop price, the label becomes the ALT_STOP_SECTION
        // text, a space, then the TYPE text, and the section tag switches to match.
        Tag stopTag = type == null ? TagType.STOP_SECTION : type.usesAltStopPrice() ? TagType.ALT_STOP_SECTION : TagType.STOP_SECTION;
        stopSection.setLabel(new JLabel(stopTag.getText() + " " + TagType.TYPE.getText()));
        stopSection.setTag(stopTag);
        stopSection.getPriceTypeComponent().setVisible(type != null && type.hasStopPrice());

        amountOffsetField.setVisible(type != null && type.hasAmountOffset());
        percentOffsetField.setVisible(OrderType.hasPercentOffset(type));

        limitPriceField.setVisible(type != null && type.showsPriceField());
        unitCombo.setVisible(limitPriceField.isVisible());

        // The sell-side check box is hidden when no price or offset control is visible.
        if (buySideRelativeBox != null) {
            buySideRelativeBox.setVisible(limitSection.isVisible() || stopSection.isVisible() ||
                    amountOffsetField.isVisible() || percentOffsetField.isVisible() || limitPriceField.isVisible());
        }

        // Visibility flags alone do not change the layout, because rows are built only from
        // controls visible at rebuild time.
        removeAndRebuild();
    }

    /**
     * Clearing first keeps the append-only rebuildRows from duplicating rows.
     */
    private void removeAndRebuild() {
        rowPanel.removeAll();
        rebuildRows();
    }

    public void validateOffsets() throws TraderException {
        OrderType type = owner.getSelectedOrderType();
        // The limit section's required flag is set on every call, using its own settings tag; the
        // stop section's flag is set only when a type is chosen and the section is visible.
        limitSection.setRequired(type != null && type.isLimitPriceRequired(), limitSection.getSettings().getTag());

        if (type != null && stopSection.isVisible()) {
            if (type.usesAltStopPrice()) {
                stopSection.setRequired(type.isAltStopPriceRequired(), TagType.ALT_STOP_SECTION);
            } else {
                stopSection.setRequired(type.isStopPriceRequired(), stopSection.getSettings().getTag());
            }
        }

        // Only values that have been set are checked; an unset field passes.
        boolean amountTouched = DoubleUtils.isSet(amountOffsetField.getValue());
        if (amountTouched) {
            // A value that is negative after PercentOffset.normalize stops validation with a
            // TraderException from the given message key.
            if (PercentOffset.normalize(amountOffsetField.getValue()) < 0.0) {
                throw TraderException.fromKey("Invalid_Amount_Offset");
            }
        }

        boolean percentTouched = DoubleUtils.isSet(percentOffsetField.getValue());
        if (percentTouched) {
            if (PercentOffset.normalize(percentOffsetField.getValue()) < 0.0) {
                throw TraderException.fromKey("Invalid_Percent_Offset");
            }
        }
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();
        // '1' and '2' are the buy and sell side codes passed to OrderFormatter.sideName; the
        // result is upper-cased.
        String sideStr = OrderFormatter.sideName(buySide ? '1' : '2').toUpperCase();

        builder.append("<" + sideStr);

        String limitStr = limitSection.describe();
        // A section adds text only when it is visible and its own description is not empty.
        if (limitSection.isVisible() && limitStr.length() > 0) {
            builder.append(" " + TagType.LIMIT.getText() + ": ").append(limitSection.describe());
        }

        String stopStr = stopSection.describe();
        if (stopSection.isVisible() && stopStr.length() > 0) {
            builder.append(" " + TagType.STOP.getText() + ": ").append(stopSection.describe());
        }

        // Double.MAX_VALUE marks a field with no value, so such fields are left out.
        if (amountOffsetField.isVisible() && amountOffsetField.getValue() != Double.MAX_VALUE) {
            builder.append(" " + TagType.AMOUNT_OFFSET.getText() + " ").append(amountOffsetField.getValue());
        }

        if (percentOffsetField.isVisible() && percentOffsetField.getValue() != Double.MAX_VALUE) {
            builder.append(" " + TagType.PERCENT_OFFSET.getText() + " ").append(percentOffsetField.getValue());
        }

        if (limitPriceField.isVisible() && limitPriceField.getValue() != Double.MAX_VALUE) {
            builder.append(" " + TagType.PRICE.getText() + " ").append(limitPriceField.getValue()).append(' ').append(unitCombo.getSelectedItem());
        }

        builder.append(">");

        // The text has the form "<SIDE ...>". If no part was appended, the inner text equals
        // sideStr; for example "<BUY>" with sideStr "BUY" makes the method return "".
        String description = builder.toString();

        // Only the side itself between the brackets means there is nothing to describe
        if (!description.substring(1, description.length() - 1).equals(sideStr)) {
            return description;
        }

        return "";
    }

    /**
     * Each call adds another RowFocusHandler to the four fields and, on the sell side, another
     * check box listener, so repeated calls stack listeners.
     */
    @Override
    public void setHandler(EditedRow handler) {
        RowFocusHandler focusHandler = new RowFocusHandler(this, handler);

        limitSection.setHandler(handler);
        stopSection.setHandler(handler);

        limitPriceField.addFocusListener(focusHandler);
        unitCombo.addFocusListener(focusHandler);
        amountOffsetField.addFocusListener(focusHandler);
        percentOffsetField.addFocusListener(focusHandler);

        if (buySideRelativeBox != null) {
            buySideRelativeBox.addActionListener(new BuySideRelativeListener(this, handler));
        }
    }

    // __________ FIELD ACCESS __________

    public PriceSection getLimitSection() { return limitSection; }
    public PriceSection getStopSection() { return stopSection; }
    public NumberField getLimitPriceField() { return limitPriceField; }
    public JComboBox getUnitCombo() { return unitCombo; }
    public NumberField getAmountOffsetField() { return amountOffsetField; }
    public NumberField getPercentOffsetField() { return percentOffsetField; }
    /**
     * Reports the result of the last rebuild, not the current visibility flags.
     */
    public boolean getAnyFieldVisible() { return anyFieldVisible; }

    /**
     * Delegates with the same arguments.
     */
    public void refreshEnabledState(boolean enabled, boolean checkOffsets, boolean buySideRelative) {
        setEnabledState(enabled, checkOffsets, buySideRelative);
    }

    /**
     * Does nothing on the buy side.
     */
    public void selectBuySideRelative() {
        if (buySideRelativeBox != null) {
            buySideRelativeBox.setSelected(true);
            buySideRelativeBox.setEnabled(true);
        }
    }

    /**
     * Requires the sell side; on the buy side the box is null and this throws
     * NullPointerException.
     */
    public boolean isBuySideRelativeSelected() {
        return buySideRelativeBox.isSelected();
    }

    /**
     * Same precondition as isBuySideRelativeSelected.
     */
    public boolean isBuySideRelativeEnabled() {
        return buySideRelativeBox.isEnabled();
    }

    /**
     * Only the sell side has the check box.
     */
    public boolean hasCheckBox() {
        return buySideRelativeBox != null;
    }

    /**
     * Enables the check box; with apply set it is also selected as selected says. Does nothing
     * on the buy side.
     */
    public void setCheckBoxState(boolean enabled, boolean apply, boolean selected) {
        if (buySideRelativeBox != null) {
            buySideRelativeBox.setEnabled(enabled);
            if (apply) {
                buySideRelativeBox.setSelected(selected);
            }
        }
    }

    /**
     * Offsets and units follow the price types now chosen, as loading presets may have changed
     * them; the rebuilt rows are laid out again.
     */
    public void updateState() {
        limitSection.getOffsetComponent().setEnabled(shouldEnableOffset(limitSection));
        limitSection.getUnitComponent().setEnabled(shouldEnableOffset(limitSection));
        stopSection.getOffsetComponent().setEnabled(shouldEnableOffset(stopSection));
        stopSection.getUnitComponent().setEnabled(shouldEnableOffset(stopSection));
        revalidate();
        repaint();
    }

    /**
     * True if either section's price-type component is enabled.
     */
    public boolean hasEnabledPriceSection() {
        return limitSection.getPriceTypeComponent().isEnabled() || stopSection.getPriceTypeComponent().isEnabled();
    }

    /**
     * Gives classes in the package access to the owner through a panel reference.
     */
    static MassEditPanel ownerOf(OrderSidePanel panel) {
        return panel.owner;
    }
}
