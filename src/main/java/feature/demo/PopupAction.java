package feature.demo;

import java.awt.event.ActionEvent;

import twslaunch.trader.action.LauncherAction;

/** The popup's own button: closes the window and shows the website where the full program is had. */
final class PopupAction extends LauncherAction {
    private static final long serialVersionUID = 1L;

    private final DemoPopupWindow window;

    PopupAction(DemoPopupWindow window) {
        super("");
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.dispose();
        DemoDialog.showWebsite();
    }
}
