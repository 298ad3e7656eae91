package feature.demo;

import java.awt.event.ActionEvent;

import twslaunch.trader.action.LauncherAction;

/** The popup's close button: closes the window. */
final class CloseAction extends LauncherAction {
    private static final long serialVersionUID = 1L;

    private final DemoPopupWindow window;

    CloseAction(DemoPopupWindow window) {
        super("");
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.dispose();
    }
}
