package feature.layoutlib;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A click on the layout's preview opens the feature explorer on the windows under the mouse: the
 * explorer's address (the code) followed by each window's ftag.
 */
class ImageClickListener extends MouseAdapter
{
    final LayoutDetailPanel panel;
    final String code;

    ImageClickListener(LayoutDetailPanel aPanel, String aCode) {
        this.panel = aPanel;
        this.code = aCode;
    }

    @Override
    public void mouseClicked(MouseEvent aEvent) {
        LayoutBrowser browser = (LayoutBrowser) SwingUtilities.getAncestorOfClass(LayoutBrowser.class, panel);
        if (browser == null) {
            return;
        }
        new FtagDisplayTask(browser.findFtagsAt(aEvent.getPoint()), code).run();
    }
}
