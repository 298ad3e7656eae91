package feature.fyi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.StandInSupport;

import trader.common.tag.TagType;

class FyiSidecarTest {

    private static AbstractButton find(Container container, String text) {
        return StandInSupport.find(container, AbstractButton.class, b -> text.equals(b.getText()));
    }

    @Test
    void acknowledgingTheDisclaimersMarksThemReviewed() throws Exception {
        ClientApp.create().register(belvalio.Settings.class, new belvalio.Settings());
        FYINotificationsSidecarWindow[] window = new FYINotificationsSidecarWindow[1];
        SwingUtilities.invokeAndWait(() -> window[0] = new FYINotificationsSidecarWindow(null, new Font("Dialog", Font.PLAIN, 12), key -> { }));
        assertFalse(FYINotificationsSidecarWindow.model(window[0]).state().isAccepted());

        AbstractButton acknowledge = find(window[0].view(), TagType.ACKNOWLEDGE.text());
        assertNotNull(acknowledge);
        assertTrue(acknowledge.getParent().getParent().isVisible());
        SwingUtilities.invokeAndWait(acknowledge::doClick);

        assertTrue(FYINotificationsSidecarWindow.model(window[0]).state().isAccepted());
        // the acknowledge row is gone once the disclaimers are reviewed
        assertFalse(acknowledge.getParent().getParent().isVisible());
        SwingUtilities.invokeAndWait(window[0]::dispose);
        FyiManager.getInstance().destroy();
    }
}
