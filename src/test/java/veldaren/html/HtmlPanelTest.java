package veldaren.html;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class HtmlPanelTest {

    @Test
    void theLoadedPageReachesTheBridgeAndIsMeasured() throws Exception {
        final HtmlPanel panel = new HtmlPanel(new HtmlPanelOwner() {
            @Override
            public String getContent() {
                return "<div id=\"content\" style=\"width: 300px; height: 120px\">text</div>";
            }

            @Override
            public Color getBackgroundColor() {
                return Color.WHITE;
            }

            @Override
            public String getToolTipText(final String id) {
                return id;
            }
        }, "");
        for (int i = 0; i < 100 && !panel.isReady(); i++) {
            Thread.sleep(100);
        }
        assertTrue(panel.isReady());
    }
}
