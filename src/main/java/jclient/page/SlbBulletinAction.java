/*
 * Handles the SLB bulletin. If the session's SLB controller is active, it triggers the SLB blink
 * source. Otherwise it opens the default SLB in the group given by the selection info of the event
 * source.
 */
package jclient.page;

import feature.bulletin.BulletinBlinkSourceType;
import feature.slb.SlbTabManager;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

final class SlbBulletinAction extends PageActionBase {

    SlbBulletinAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        SlbTabManager slbBulletin = session().getSlbController();
        // The early return here means openDefaultSlbInGroup is reached only when the controller is
        // not active.
        if (slbBulletin.getController().isActive()) {
            BulletinBlinkSourceType.SLB.onAction();
            return;
        }
        slbBulletin.openDefaultSlbInGroup(HotkeyAction.createSelectionInfo2(evt.getSource()));
    }

    @Override
    public boolean isChecked() {
        // Checked is the negation of slbAllowed(), so it is true when the options disallow SLB.
        return !app().getOptions().slbAllowed();
    }
}
