package feature.messages;

import java.util.HashMap;
import java.util.Map;

import pelbetec.HotkeyAction;

import trader.common.tag.TagDescription;

/**
 * The hotkey actions that the help links of messages run, by the link's key.
 */
public final class HelpLinkActions {
    private static final Map<String, HotkeyAction> ACTIONS = new HashMap<>();

    private HelpLinkActions() {
    }

    public static void register(TagDescription link, HotkeyAction action) {
        ACTIONS.put(link.getKey(), action);
    }

    static HotkeyAction actionFor(TagDescription link) {
        return ACTIONS.get(link.getKey());
    }
}
