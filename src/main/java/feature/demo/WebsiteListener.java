package feature.demo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The demo dialog's button: closes the dialog and shows the website.
 */
final class WebsiteListener implements ActionListener {
    private final DemoDialog dialog;

    WebsiteListener(DemoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
        DemoDialog.showWebsite();
    }
}
