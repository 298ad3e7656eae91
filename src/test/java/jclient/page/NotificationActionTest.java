package jclient.page;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import feature.bulletin.BulletinBlinkSourceType;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.FixNewsType;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;

class NotificationActionTest {
    private static final char SOH = '\u0001';

    /** A server bulletin makes the bulletins blink until the notification action is performed. */
    @Test
    void bulletinBlinksUntilActedOn() {
        ClientApp app = ClientApp.create();
        MessageCodes router = new MessageCodes();
        router.register(FixNewsType.BBSMSG.getCode(), app.getNotifications().getBulletins());
        app.register(AccountMessageListener.class, router);
        BulletinBlinkSourceType source = app.getNotifications().getBulletins().getBlinkSource();
        source.reset();

        app.processMessage("35=B" + SOH + "6040=" + FixNewsType.BBSMSG.getCode() + SOH + "1472=7" + SOH + "58=Trading halted" + SOH);
        assertEquals(BlinkVolume.LOUD, source.getBlinkVolume(CompletedEventType.values()));

        new NotificationAction(ApplicationMode.TRADING).perform(null, null);
        assertEquals(BlinkVolume.NONE, source.getBlinkVolume(CompletedEventType.values()));
    }
}
