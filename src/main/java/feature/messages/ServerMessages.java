package feature.messages;

import ji18n.Language;

/**
 * Error texts of the servers, shown to the user in the user's language.
 */
public final class ServerMessages {
    private ServerMessages() {
    }

    /** The text under its key in the language tables; a text that is no key is shown as it is. */
    public static String localize(String text) {
        if (text == null) {
            return "";
        }
        return Language.localize(text.trim());
    }
}
