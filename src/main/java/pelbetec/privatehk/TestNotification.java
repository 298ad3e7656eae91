package pelbetec.privatehk;

import feature.notification.TextSource;

import jutils.thread.SyncValue;

/**
 * The notification that the notification simulation shows: the text typed for it.
 */
class TestNotification implements TextSource {
    final PrivateHotkeyAction owner;
    final String text;

    TestNotification(PrivateHotkeyAction owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void fetchText(SyncValue<String> place) {
        place.setValue(text);
    }
}
