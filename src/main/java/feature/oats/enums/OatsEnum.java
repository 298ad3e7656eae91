package feature.oats.enums;

import javax.swing.JComboBox;

/**
 * A value of an order-report field: the code the report carries and the text the dialogs show.
 */
public class OatsEnum {

    private final String oatsCode;
    private final String description;

    protected OatsEnum(String oatsCode, String description) {
        this.oatsCode = oatsCode;
        this.description = description;
    }

    public String getOatsCode() {
        return oatsCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The value of the given code, or the fallback when none of the values has it.
     */
    protected static OatsEnum lookup(OatsEnum[] values, OatsEnum fallback, String oatsCode) {
        for (OatsEnum value : values) {
            if (value.oatsCode.equals(oatsCode)) {
                return value;
            }
        }
        return fallback;
    }

    /**
     * Replaces the combo's items with the values, in order.
     */
    @SuppressWarnings("unchecked")
    protected static void fillCombo(OatsEnum[] values, JComboBox comboBox) {
        comboBox.removeAllItems();
        for (OatsEnum value : values) {
            comboBox.addItem(value);
        }
    }

    @Override
    public String toString() {
        return description;
    }
}
