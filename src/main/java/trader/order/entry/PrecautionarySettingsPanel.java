/*
 * Edits an order's precautionary price limits, as a tick count and a percentage, through two
 * attribute text fields that load from, check against and store into the order. The fields are
 * enabled only for simple order types whose rules allow precautionary settings, and only when the
 * entry is editable. Validation and saving use the same type-and-rules test but ignore
 * editability. On load with operation 4, empty fields are filled from the order's OrderDefault.
 */
package trader.order.entry;

import norrivio.attribs.PricePrecautionaryPct;
import norrivio.attribs.PricePrecautionaryTicks;
import norrivio.components.AttributeTextField;

import java.awt.Component;

import belvalio.OrderDefault;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.document.NumericDocument;
import trader.common.tag.TagDescription;

public class PrecautionarySettingsPanel extends OrderEntryBase {

    private final static TagDescription titleTag = new TagDescription("Precautionary_Settings");
    public final static ComponentElement element = new ComponentElement("precautionary_settings", titleTag.getDisplayName(),
                    titleTag.getDisplayName());

    private AttributeTextField pctField;
    private AttributeTextField ticksField;
    
    public PrecautionarySettingsPanel(OrderPanelHost rootSettings) {
        super(rootSettings, element);

        pctField = new AttributeTextField<>(PricePrecautionaryPct.INSTANCE);
        ticksField = new AttributeTextField<>(PricePrecautionaryTicks.INSTANCE);
        pctField.setDocument(new NumericDocument(6, false, false, true));
        ticksField.setDocument(new NumericDocument(5, false, false, true));

        // The ticks row is added first, so it sits above the percentage row.
        getContentPanel().add(createLabeledRow(ticksField));
        getContentPanel().add(ComponentFactory.createSpacer());
        getContentPanel().add(createLabeledRow(pctField));
    }

    public void refresh() {
        pctField.load(getAttributeContext(), getOrder());
        ticksField.load(getAttributeContext(), getOrder());
    }

    public void load(int operation) {
        boolean enabled = isApplicable() && isEditable();
        setComponentAvailable((Component) pctField, enabled);
        setComponentAvailable((Component) ticksField, enabled);

        if (enabled && operation == 4)
            applyDefaults();
    }

    private void applyDefaults() {
        OrderDefault selected = getOrder().getOrderDefault();

        if (selected != null) {
            // A default is applied only when the order has no stored value, so an existing value
            // is never overwritten.
            if (jutils.Log.isEmpty(ticksField.getStoredValue(getAttributeContext(), getOrder()))) {
                int ticks = selected.getPrecautionaryTicks();

                // Zero, negative values and Integer.MAX_VALUE are skipped, so a default of 0 or
                // MAX_VALUE leaves the ticks field as it was.
                if (ticks > 0 && ticks != Integer.MAX_VALUE)
                    ticksField.setText("" + ticks);
            }

            // The percentage default is copied as given, with no range test like the one used for
            // ticks.
            if (jutils.Log.isEmpty(pctField.getStoredValue(getAttributeContext(), getOrder())))
                pctField.setText(selected.getPrecautionaryPct());
        }
    }

    public void validateFields() throws TraderException {
        if (!isApplicable())
            return;

        pctField.check(getOrder(), getOrderRules(), getOrderType(), getEntryContext());
        ticksField.check(getOrder(), getOrderRules(), getOrderType(), getEntryContext());
    }

    public void save() throws TraderException {
        if (!isApplicable())
            return;

        pctField.store(getOrder(), getAttributeContext());
        ticksField.store(getOrder(), getAttributeContext());
    }

    private boolean isApplicable() {
        jibtypes.OrderType o = getEntryModel().getTypeModel().getSelection().getOrderType();
        // Uses the type currently selected in the entry model, not the order's stored type, so
        // changing the type in the form changes applicability.
        return jibtypes.OrderType.isSimple(o) && getOrderRules().allowsPrecautionarySettings();

    }

}
