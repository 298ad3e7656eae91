package feature.fyi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.fyi.lib.communication.FyiConnection;

class FyiPopupTest {

    @Test
    void lostConnectionShowsLoadingUntilTheContentLoadsAgain() throws Exception {
        FyiConnection connection = new FyiConnection();
        connection.connect();
        List<FyiConfig> loads = new ArrayList<FyiConfig>();
        FyiPopup[] popup = new FyiPopup[1];
        SwingUtilities.invokeAndWait(() -> {
            popup[0] = new FyiPopup(null, new Font("Dialog", Font.PLAIN, 12), connection, loads::add);
            popup[0].setBounds(100, 100, 200, 200);
            popup[0].showPopup();
        });
        assertEquals(1, loads.size());

        connection.disconnect();
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(popup[0].getNavigator().getCurrent() instanceof LoadingPanel);

        connection.connect();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, loads.size());

        // a press outside the popup closes it
        SwingUtilities.invokeAndWait(() -> new OutsideClickListener(popup[0]).eventDispatched(
                new MouseEvent(popup[0], MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 500, 500, 1, false, MouseEvent.BUTTON1)));
        assertFalse(popup[0].isShowing());
    }
}
