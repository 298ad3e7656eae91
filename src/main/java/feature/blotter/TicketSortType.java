package feature.blotter;

import ji18n.Language;

/**
 * The orders in which a ticket table sorts its tickets; a blotter without a saved choice uses
 * DEFAULT.
 */
public enum TicketSortType {
    PRIMARY("Primary"),
    SECONDARY("Secondary"),
    TERTIARY("Tertiary");

    public static final TicketSortType DEFAULT = PRIMARY;

    private final String key;

    TicketSortType(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return Language.get(key);
    }
}
