package feature.messages;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared state of the message options: the keys whose message is being handled right now, and
 * the option whose dialog remembers the choice when it is closed.
 */
final class MessageOptions {
    private static final Set<String> ACTIVE_KEYS = new HashSet<>();

    static final MessageOption REMEMBER_ON_CLOSE = new MessageOption("rememberOnClose", "Remember_Msg");

    private MessageOptions() {
    }

    static Set<String> activeKeys() {
        return ACTIVE_KEYS;
    }
}
