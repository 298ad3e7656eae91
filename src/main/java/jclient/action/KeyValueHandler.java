/*
 * Classifies each "key=value" string from a LinkMenuBuilder and adds the matching item to the
 * owning ActionMenu. Strings with an empty key are dropped; otherwise the lowercased value picks a
 * separator, a link item or a special keyword, and anything unrecognised is only logged.
 */
package jclient.action;

import jutils.KeyValue;
import jutils.Log;

import twslaunch.jutils.StringHandler;

class KeyValueHandler implements StringHandler {
    final ActionMenu owner;
    final LinkMenuBuilder builder;

    KeyValueHandler(LinkMenuBuilder builder, ActionMenu owner) {
        this.builder = builder;
        this.owner = owner;
    }

    @Override
    public void handle(String value) {
        String context = ActionMenu.state();
        KeyValue entry = LinkMenuBuilder.isUrlOrSpecial(value);
        if (!Log.isNotEmpty(entry.key())) {
            return;
        }
        // With a non-null ActionMenu.state(), an empty value also drops the entry, so "Help" or
        // "Help=" adds nothing.
        if (context != null && !Log.isNotEmpty(entry.value())) {
            return;
        }
        // Matching below uses the lowercased value, so "SEPARATOR" counts as a separator too.
        String key = entry.value().toLowerCase();
        boolean handled = "separator".equals(key);
        if (context != null) {
            if (handled) {
                builder.addSeparator(owner, entry);
                return;
            }
            handled = builder.addLinkItem(key, owner, entry);
            if (handled) {
                return;
            }
            // A special keyword adds no item; it only keeps the warning below from being logged.
            handled = LinkMenuBuilder.getSpecialKeywords().contains(key);
        }
        if (!handled) {
            Log.warn("Uknown keyValue combination:" + entry);
        }
    }
}
