package feature.market;

import jclient.OpenOrder;
import jclient.order.CalculationIntent;
import jclient.order.SizeRules;

import norrivio.Attribute;

/**
 * How a contract's order sizes are shown and entered under its size rules: as the quantity itself
 * (DIRECT); an entered size is valid when the rules allow it for the order's intent (a new order
 * or a change to a working one).
 */
public class DisplayCalculator {

    /** How a shown size relates to the quantity, and whether an entered size is checked. */
    public enum Mode {
        /** The shown size is the quantity; entered sizes are checked against the size rules. */
        DIRECT;

        public boolean isDirect() {
            return this == DIRECT;
        }

        public boolean isValidated() {
            return this == DIRECT;
        }
    }

    private final SizeRules rules;
    private final Mode mode;

    public DisplayCalculator(SizeRules rules, Mode mode) {
        this.rules = rules;
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The quantity that a shown size stands for. */
    public double toQuantity(double display) {
        return display;
    }

    /** The size shown for a quantity. */
    public double toDisplayValue(int quantity) {
        return quantity;
    }

    /** The size shown for the order's value of the attribute (its size). */
    public double orderDisplayValue(OpenOrder order, Attribute attribute) {
        return toDisplayValue(order.getAttributes().getInt(attribute.getClass()));
    }

    /** Whether the size rules allow the quantity, a whole number, for the intent. */
    public boolean isValid(double quantity, CalculationIntent intent) {
        int size = (int) quantity;
        return size == quantity && rules.isAllowedSize(size, intent, null);
    }
}
