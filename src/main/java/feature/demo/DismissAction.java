package feature.demo;

import java.awt.event.ActionEvent;

import twslaunch.trader.action.LauncherAction;

/** Closes the demo popup window. */
final class DismissAction extends LauncherAction {
    private static final long serialVersionUID = 1L;

    private final DemoPopupWindow window;

    DismissAction(DemoPopupWindow window) {
        super("");
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.dispose();
    }
}
