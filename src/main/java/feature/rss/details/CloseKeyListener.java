package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The close key of a news read window: closes it.
 */
class CloseKeyListener implements ActionListener {
    final NewsreadWindow window;

    CloseKeyListener(NewsreadWindow window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.dispose();
    }
}
