package jclient.page;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.bulletin.BulletinBlinkSourceType;

import jclient.ApplicationMode;
import jclient.ClientApp;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;

class SlbBulletinActionTest {

    /** While the SLB tabs are active, the action stops the SLB bulletins' blinking; it is checked where SLB is not allowed. */
    @Test
    void activeSlbTabsTakeTheBulletinAction() {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.setFlag(ClientApp.Flag.READY, true);
        app.getSlbController().getController().setActive(true);
        BulletinBlinkSourceType.SLB.reset();
        BulletinBlinkSourceType.SLB.onBulletin();
        assertEquals(BlinkVolume.LOUD, BulletinBlinkSourceType.SLB.getBlinkVolume(CompletedEventType.values()));

        SlbBulletinAction action = new SlbBulletinAction(ApplicationMode.TRADING);
        action.perform(null, null);
        assertEquals(BlinkVolume.NONE, BulletinBlinkSourceType.SLB.getBlinkVolume(CompletedEventType.values()));

        assertTrue(action.isChecked());
        app.setFlag(ClientApp.Flag.SLB_ENABLED, true);
        assertFalse(action.isChecked());
    }
}
