package talrenex;

import ji18n.Language;

/**
 * The account text of a flagged row, whose children are grouped by account.
 */
final class ExtraInfo {
    private final String text;

    ExtraInfo(String text) {
        this.text = text;
    }

    static String getTypeLabel() {
        return Language.get("Account");
    }

    String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
