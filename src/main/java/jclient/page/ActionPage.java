package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.SetAlarmAction;

/**
 * A menu page that runs an action instead of opening a page.
 */
public class ActionPage extends Page {

    private final SetAlarmAction action;

    public ActionPage(SetAlarmAction action) {
        super(action.getClass().getSimpleName());
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ((ActionListener) action).actionPerformed(e);
    }
}
