package feature.messages;

/**
 * The yes/no settings that belong to the messages.
 */
public final class MessageSettings {
    /** The preference of the options panel. */
    public static final BooleanSetting PREFERENCE = new BooleanSetting("preference", false);
    /** Whether cash balances in other currencies are imported as FX positions. */
    public static final BooleanSetting FX_CASH_IMPORT = new BooleanSetting("fxCashImport", false);

    private MessageSettings() {
    }
}
