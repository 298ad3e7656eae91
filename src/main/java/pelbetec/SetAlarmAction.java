package pelbetec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.page.Page;

import trader.common.tag.TagType;

/**
 * Sets an alarm: opens the alarm page, where the user picks the condition for the contract of the
 * current window.
 */
public class SetAlarmAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    public SetAlarmAction() {
        super(TagType.SET_ALARM.getText());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Page.named("SetAlarm").actionPerformed(e);
    }
}
