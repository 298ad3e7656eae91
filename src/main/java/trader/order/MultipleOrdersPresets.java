package trader.order;

import jibtypes.OrderType;

import norrivio.Attributes;

/**
 * The settings that a mass edit of orders starts from and keeps for the next time: the order type
 * and time in force, the attributes for all, buy and sell orders, the limit prices and offsets of
 * each side, and what to do with orders that fail validation. A price or offset of
 * Double.MAX_VALUE is not set.
 */
public class MultipleOrdersPresets {

    /** What a mass edit does when some of its orders are not valid. */
    public enum ValidationInstruction {
        PROCEED_SKIP_INVALID,
        ASK_BEFORE_PROCEEDING,
        ABORT_OPERATION
    }

    private OrderType orderType;
    private String timeInForce;
    private final Attributes attributes = new Attributes();
    private final Attributes buyAttributes = new Attributes();
    private final Attributes sellAttributes = new Attributes();
    private boolean buySideRelative;
    private double buyLimitPrice = Double.MAX_VALUE;
    private Unit buyLimitUnit = Unit.DEFAULT;
    private double buyAmountOffset = Double.MAX_VALUE;
    private double sellLimitPrice = Double.MAX_VALUE;
    private Unit sellLimitUnit = Unit.DEFAULT;
    private double sellAmountOffset = Double.MAX_VALUE;
    private boolean tagChecked;
    private boolean useSettingsNextTime;
    private ValidationInstruction validationInstruction = ValidationInstruction.ASK_BEFORE_PROCEEDING;
    private boolean dirty;

    /** The action command of a validation choice; the same string each time for a choice. */
    public static String toCommand(ValidationInstruction instruction) {
        return instruction == null ? null : instruction.name();
    }

    /** The validation choice of an action command, or null for none. */
    public static ValidationInstruction fromCommand(String command) {
        for (ValidationInstruction instruction : ValidationInstruction.values()) {
            if (instruction.name().equals(command)) {
                return instruction;
            }
        }
        return null;
    }

    /** The order type that all orders get, or null to keep each order's own. */
    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
        dirty = true;
    }

    /** The time in force that all orders get, or null to keep each order's own. */
    public String getTimeInForce() {
        return timeInForce;
    }

    public void setTimeInForce(String timeInForce) {
        this.timeInForce = timeInForce;
        dirty = true;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Attributes getBuyAttributes() {
        return buyAttributes;
    }

    public Attributes getSellAttributes() {
        return sellAttributes;
    }

    /** Whether the buy side's prices are offsets from the order's price. */
    public boolean isBuySideRelative() {
        return buySideRelative;
    }

    public void setBuySideRelative(boolean buySideRelative) {
        this.buySideRelative = buySideRelative;
        dirty = true;
    }

    /** Whether relative offsets are taken from the ticket's price: no side has a limit price. */
    public boolean useTicketPrice() {
        return buyLimitPrice == Double.MAX_VALUE && sellLimitPrice == Double.MAX_VALUE;
    }

    public double getBuyLimitPrice() {
        return buyLimitPrice;
    }

    public void setBuyLimitPrice(double buyLimitPrice) {
        this.buyLimitPrice = buyLimitPrice;
        dirty = true;
    }

    public Unit getBuyLimitUnit() {
        return buyLimitUnit;
    }

    public void setBuyLimitUnit(Unit buyLimitUnit) {
        this.buyLimitUnit = buyLimitUnit;
        dirty = true;
    }

    public double getBuyAmountOffset() {
        return buyAmountOffset;
    }

    public void setBuyAmountOffset(double buyAmountOffset) {
        this.buyAmountOffset = buyAmountOffset;
        dirty = true;
    }

    public double getSellLimitPrice() {
        return sellLimitPrice;
    }

    public void setSellLimitPrice(double sellLimitPrice) {
        this.sellLimitPrice = sellLimitPrice;
        dirty = true;
    }

    public Unit getSellLimitUnit() {
        return sellLimitUnit;
    }

    public void setSellLimitUnit(Unit sellLimitUnit) {
        this.sellLimitUnit = sellLimitUnit;
        dirty = true;
    }

    public double getSellAmountOffset() {
        return sellAmountOffset;
    }

    public void setSellAmountOffset(double sellAmountOffset) {
        this.sellAmountOffset = sellAmountOffset;
        dirty = true;
    }

    /** Whether the edited orders are tagged. */
    public boolean isTagChecked() {
        return tagChecked;
    }

    public void setTagChecked(boolean tagChecked) {
        this.tagChecked = tagChecked;
        dirty = true;
    }

    /** Whether these settings are used the next time without asking. */
    public boolean isUseSettingsNextTime() {
        return useSettingsNextTime;
    }

    public void setUseSettingsNextTime(boolean useSettingsNextTime) {
        this.useSettingsNextTime = useSettingsNextTime;
        dirty = true;
    }

    public ValidationInstruction getValidationInstruction() {
        return validationInstruction;
    }

    public void setValidationInstruction(ValidationInstruction validationInstruction) {
        this.validationInstruction = validationInstruction;
        dirty = true;
    }

    /** Whether the settings changed since they were last stored. */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
