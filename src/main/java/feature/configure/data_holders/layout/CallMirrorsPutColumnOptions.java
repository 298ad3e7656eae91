package feature.configure.data_holders.layout;

import ji18n.Language;

/**
 * Which columns of the calls a mirrored puts side repeats, as chosen in the layout settings.
 */
public enum CallMirrorsPutColumnOptions {
    /** Every column but bid and ask. */
    ALL_COLUMNS_EXCEPT_BIDASK("All_Columns_Except_Bid_Ask"),
    /** Every column. */
    ALL_COLUMNS("All_Columns");

    private final String key;

    CallMirrorsPutColumnOptions(String key) {
        this.key = key;
    }

    /** The translated text that the settings combo shows. */
    @Override
    public String toString() {
        return Language.get(key);
    }
}
