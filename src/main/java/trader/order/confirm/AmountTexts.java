package trader.order.confirm;

/**
 * Texts of the confirmation's amounts.
 */
final class AmountTexts {

    private AmountTexts() {
    }

    /** The text followed by the suffix (a currency), a space between; the text alone for no suffix. */
    static String withSuffix(final String text, final String suffix) {
        return suffix == null || suffix.isEmpty() ? text : text + " " + suffix;
    }
}
