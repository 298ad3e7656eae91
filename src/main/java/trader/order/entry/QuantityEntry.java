/*
 * Provides a quantity input that either shows a spinner or, for contract types that use cash
 * quantity, swaps in a plain text field with a currency label and, for short face value display, a
 * "K" label. setEditMode picks the mode, and the `editing` flag then decides whether text is read
 * from and written to the field or the spinner. Values shown are display values. When an
 * instrument is known, its DisplayCalculator converts between them and order quantities unless its
 * mode is direct. Focus listeners and focus requests are forwarded to whichever component is
 * active.
 */
package trader.order.entry;

import feature.details.order.ui.OrderFieldTemplates;
import feature.market.DisplayCalculator;
import feature.market.QuantityFormat;

import brokerage.PriceUtils;

import norrivio.Attribute;

import java.awt.FlowLayout;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import belvalio.SizeDisplayType;

import veldaren.spinner.DefaultQuantityModel;
import veldaren.spinner.QuantityModel;
import veldaren.spinner.QuantitySpinner;

import jutils.Log;
import jutils.ShiftEditor;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.tag.TagDescription;
import trader.order.OrderRules;

/**
 * Quantity spinner that can switch to a plain text field in edit mode. In edit mode a "$" label
 * and, for short face value display, a "K" label are shown next to the value.
 */
public class QuantityEntry extends QuantitySpinner {

    private final JLabel unitLabelK = new JLabel("K");
    private final JLabel unitLabelDollar = new JLabel("$");
    private final JPanel labelPanel;
    private final JPanel unitPanel;
    private final JLabel firstLabel;
    private final JLabel secondLabel;
    /**
     * True while the plain value field replaces the spinner; set only by setEditMode.
     */
    private boolean editing;
    /**
     * Holds exactly one child, the spinner or valueField, swapped by setEditMode.
     */
    private final JPanel valuePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    private final JTextField valueField = new JTextField(8);

    public JComponent getLabelPanel() {
        return labelPanel;
    }

    public JComponent getUnitPanel() {
        return unitPanel;
    }

    public JTextField getValueField() {
        return valueField;
    }

    private static ClientApp getClientInstance() {
        return ClientApp.getInstance();
    }

    private boolean isFaceValueShort() {
        return getClientInstance().getSettings().getSizeDisplayType() == SizeDisplayType.FACE_VALUE_SHORT;
    }

    /**
     * Uses the same description for both labels.
     */
    public QuantityEntry(TagDescription desc) {
        this(desc, desc);
    }

    /**
     * Uses separate descriptions for the normal and the edit mode label.
     */
    public QuantityEntry(TagDescription entry, TagDescription display) {
        this(new DefaultQuantityModel(0), entry, display);

    }

    /**
     * The spinner adds itself to valuePanel, so both panels are linked to it and it starts in
     * spinner mode.
     */
    public QuantityEntry(QuantityModel model, TagDescription entry, TagDescription display) {
        super(model);
        // initialize display components
        labelPanel = ComponentFactory.createPanel(0);
        firstLabel = new JLabel(entry.getDisplayName());
        secondLabel = new JLabel(display.getDisplayName());
        labelPanel.add(firstLabel);
        labelPanel.add(secondLabel);

        unitPanel = ComponentFactory.createPanel(0);
        unitPanel.add(unitLabelDollar);
        unitPanel.add(valuePanel);
        unitPanel.add(unitLabelK);

        valuePanel.add(this);

        ComponentFactory.link(this, labelPanel);
        ComponentFactory.link(this, unitPanel);

        // valueField takes over the document of the QUANTITY template text field, so the two hold
        // the same content.
        valueField.setDocument(OrderFieldTemplates.QUANTITY.getTextField().getDocument());

        ((ShiftEditor) getEditorField())
                .setShift(10);

    }

    /**
     * Edit mode needs a non-empty instrument whose contract type uses cash quantity. With an empty
     * instrument the currency is null and the text is cleared.
     */
    public void applyOrderValue(OpenOrder order, Attribute onTrade) {
        boolean editMode = !Instrument2.isEmpty(order.getInstrument())
                && order.getInstrument().getContractType().usesCashQuantity();
        setEditMode(
                editMode,
                Instrument2.isEmpty(order.getInstrument()) ? null
                        : order.getInstrument().getCurrency());
        if (!Instrument2.isEmpty(order.getInstrument())) {
            setValue(order.getInstrument().getSizeRules().getDisplayCalculator().orderDisplayValue(order, onTrade));
        } else {
            setDisplayText(null);
        }
    }

    /**
     * Sets the given quantity, converted for display when the instrument is known.
     */
    public void setFromIntValue(Instrument2 instrument, int quantity) {

        // Same mode rule as applyOrderValue, but with an empty instrument the raw quantity is
        // shown as text without conversion.
        boolean editMode = !Instrument2.isEmpty(instrument) && instrument.getContractType().usesCashQuantity();
        setEditMode(
                editMode,
                Instrument2.isEmpty(instrument) ? null
                        : instrument.getCurrency());

        if (!Instrument2.isEmpty(instrument)) {
            setValue(instrument.getSizeRules().getDisplayCalculator().toDisplayValue(quantity));
        } else {
            setDisplayText(String.valueOf(quantity));
        }
    }

    /**
     * Runs only when the attribute applies to the order; otherwise the order is left unchanged.
     */
    public void validateOrder(OpenOrder order, Attribute onTrade) throws TraderException {
        if (onTrade.appliesTo(order)) {
            final Instrument2 instrument = order.getInstrument();
            final DisplayCalculator displayCalculator = Instrument2.isEmpty(instrument) ? null
                    : instrument.getSizeRules().getDisplayCalculator();
            final double existingValue = getCurrentValue();

            // In edit mode the value comes from parsing the trimmed field text; otherwise it is
            // the spinner value.
            final double newQuantity = (editing) ? QuantityFormat.parse(getDisplayText().trim())
                    : getCurrentValue();

            double limit = newQuantity;
            if (displayCalculator != null) {
                // A non-direct mode means the entered number is a display value, so it is
                // converted to an order quantity before validation and storage.
                if (!displayCalculator.getMode().isDirect()) {
                    limit = displayCalculator.toQuantity(newQuantity);
                }

                // The check runs only when the mode asks for validation and the entered number is
                // defined and positive. A zero or undefined entry passes through to the order
                // unchecked.
                if (displayCalculator.getMode().isValidated()
                        && Log.isDefined(newQuantity)
                        && Log.isPositive(newQuantity)
                        && !displayCalculator.isValid(limit, order.getValidationContext())) {
                    throw new TraderException(OrderRules.quantityErrorMessage(order.getInstrument(), newQuantity), this);
                }
            }

            // Stores the converted quantity, or the raw entry without a calculator or in direct
            // mode, rounded through PriceUtils.toInt under the attribute's class.
            order.setAttributeValue(onTrade.getClass(), PriceUtils.toInt(limit));
        }
    }

    /**
     * Computes the same quantity as validateOrder without validating or storing it. It returns
     * Integer.MAX_VALUE when the attribute does not apply.
     */
    public int getRoundedValue(OpenOrder order, Attribute onTrade) {
        if (!onTrade.appliesTo(order)) {
            return Integer.MAX_VALUE;
        }

        final Instrument2 instrument = order.getInstrument();
        final DisplayCalculator displayCalculator = Instrument2.isEmpty(instrument) ? null
                : instrument.getSizeRules().getDisplayCalculator();
        final int existingValue = getCurrentValue();

        final double newQuantity = (editing) ? QuantityFormat.parse(getDisplayText().trim())
                : getCurrentValue();

        double result = newQuantity;
        if ((displayCalculator != null)
                && !displayCalculator.getMode().isDirect())
        {
            result = displayCalculator.toQuantity(newQuantity);
        }

        return PriceUtils.toInt(result);
    }

    /**
     * Mode comes from the source's contract type even when the instrument is empty, in which case
     * the currency is null.
     */
    public void setFromTemplate(OrderSource source, Instrument2 instrument) {
        setEditMode(
                source.getContractType().usesCashQuantity(),
                (Instrument2.isEmpty(instrument) ? null
                        : instrument.getCurrency()));
        super.setEnabled(source.isEditable());
    }

    public int getIntValue(Instrument2 instrument) {
        // Truncates toward zero, so a converted 1500.7 becomes 1500.
        return (int) getDoubleValue(instrument);
    }

    public double getDoubleValue(Instrument2 instrument) {
        // When not editing, this reads the spinner's edited value rather than the current value
        // used by validateOrder.
        double val = editing ? QuantityFormat.parse(getDisplayText().trim()) : getEditedValue();

        if (Instrument2.isEmpty(instrument)) {
            // With no instrument the value is truncated, so 12.9 returns 12.0.
            return (int) val;
        }

        final DisplayCalculator displayCalculator = instrument.getSizeRules().getDisplayCalculator();
        if (displayCalculator.getMode().isDirect()) {
            return val;
        }

        return displayCalculator.toQuantity(val);
    }

    /**
     * Returns the value field text in edit mode, otherwise the spinner text.
     */
    @Override
    public String getDisplayText() {
        if (editing) {
            return valueField.getText();
        }
        return super.getDisplayText();
    }

    /**
     * Updates the value field in edit mode, otherwise the spinner text.
     */
    @Override
    public void setDisplayText(String s) {
        if (editing) {
            valueField.setText(s);
        } else {
            super.setDisplayText(s);
        }
    }

    /**
     * Switches between the spinner and the plain value field.
     *
     * @param editMode whether the plain value field is shown
     * @param instrumentName currency used for the "$" label, may be null
     */
    public void setEditMode(boolean editMode, String instrumentName) {
        editing = editMode;

        valuePanel.removeAll();
        // Only the active component sits in valuePanel, so the spinner and the field are never
        // shown together.
        valuePanel.add(editMode ? valueField : this);

        secondLabel.setVisible(editMode);
        unitLabelDollar.setVisible(editMode);
        // The "$" text is replaced only when a currency name is given; with null or empty it keeps
        // its previous text.
        if (editMode && Log.isNotEmpty(instrumentName)) {
            unitLabelDollar.setText(QuantityFormat.currencySymbol(instrumentName));
        }

        // the K label shows only in edit mode with short face value display
        unitLabelK.setVisible(editMode ? isFaceValueShort() : false);
        firstLabel.setVisible(!editMode);
    }

    @Override
    public synchronized void addFocusListener(FocusListener eh) {
        super.addFocusListener(eh);
        // Field initializers run after the superclass constructor, so valueField is null if this
        // is called from there. The check skips the field in that case.
        if (valueField != null) {
            valueField.addFocusListener(eh);
        }
    }

    @Override
    public synchronized void removeFocusListener(FocusListener eh) {
        super.removeFocusListener(eh);
        if (valueField != null) {
            valueField.removeFocusListener(eh);
        }
    }

    /** Provides indication of which component receives the user focus. */
    public JComponent getFocusTarget() {
        return (!this.editing) ? this : this.valueField;
    }

    @Override
    public void requestFocus() {
        // The spinner always gets the request first. In edit mode the value field's request
        // follows, so it is the last to ask.
        super.requestFocus();
        if (this.editing) {
            this.valueField.requestFocus();
        }
    }

    /**
     * Drops values above the model's numeric maximum before passing the list on. Entries that
     * fail to parse are kept as is.
     */
    @Override
    public void setValueChoices(List<String> accumulator, String maxText) {
        // Works on a copy, so the caller's list is not modified.
        List<String> result = new ArrayList<String>(accumulator);
        ListIterator<String> it = result.listIterator();
        // Filtering happens only when the model has a numeric maximum. For example, with a maximum
        // of 1000, "500" stays, "2000" is removed and an unparsable "abc" stays.
        if (!Log.isNull(getSpinnerModel().getMaximum())
                && getSpinnerModel().getMaximum() instanceof Number) {
            while (it.hasNext()) {
                try {
                    Number s = getValueFormatter().parse(it.next(), false);
                    if (s.intValue() > ((Number) getSpinnerModel().getMaximum()).intValue()) {
                        it.remove();
                    }
                } catch (ParseException ex) {
                    // keep entries that cannot be parsed
                }
            }
        }
        super.setValueChoices(result, maxText);
    }
}
