package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

import jclient.ClientApp;

class FeatureGateTest {

    @Test
    void anItemHiddenWhileItsFeatureWasOffShowsOnceTheFeatureIsOn() throws Exception {
        ClientApp app = ClientApp.create();
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.setSize(300, 300);
            frame.setVisible(true);
            JPopupMenu popup = new JPopupMenu();
            JMenuItem width = popup.add(FeatureGate.wrap(new JMenuItem("Width"), FeatureFlags.COLUMN_WIDTH));
            try {
                app.features().setEnabled(FeatureFlags.COLUMN_WIDTH, false);
                popup.show(frame.getContentPane(), 10, 10);
                assertFalse(width.isVisible());
                popup.setVisible(false);

                app.features().setEnabled(FeatureFlags.COLUMN_WIDTH, true);
                popup.show(frame.getContentPane(), 10, 10);
                assertTrue(width.isVisible());
            } finally {
                popup.setVisible(false);
                frame.dispose();
            }
        });
    }
}
