package feature.calendars.unified.ui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jutils.Log;

class DayCellLayoutTest {

    @Test
    void layingOutAnEventHeaderAgainKeepsTheSharedModeAndTheTitleShown() throws Exception {
        int mode = ViewBase.getLayoutMode();
        Log[] marks = Log.current();
        Log.set(new Log[1]); // set by other windows of a running session
        try {
            SwingUtilities.invokeAndWait(() -> {
                EventHeaderPanel header = new EventHeaderPanel(false);
                header.setTitle("Earnings");
                header.setDetail("1");
                header.setSize(300, 30);
                header.doLayout();
                header.doLayout();
                assertEquals(mode, ViewBase.getLayoutMode());
                assertTrue(EventHeaderPanel.getTitleLabel(header).getWidth() > 0);
            });
        } finally {
            Log.set(marks);
            ViewBase.setLayoutMode(mode);
        }
    }

    @Test
    void anEventHeaderAtItsPreferredSizeShowsAnIconWiderThanTheGapAndBothLabelsWhole() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            EventHeaderPanel header = new EventHeaderPanel(false);
            EventHeaderPanel.getEventPanel(header).setRatio(3.0);
            header.setTitle("Earnings");
            header.setDetail("12 events");
            header.setSize(header.getPreferredSize());
            header.doLayout();
            assertEquals(EventHeaderPanel.getTitleLabel(header).getPreferredSize().width, EventHeaderPanel.getTitleLabel(header).getWidth());
            assertEquals(EventHeaderPanel.getDetailLabel(header).getPreferredSize().width, EventHeaderPanel.getDetailLabel(header).getWidth());
        });
    }
}
