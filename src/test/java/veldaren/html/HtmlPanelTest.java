package veldaren.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import org.jdesktop.jxlayer.JXLayer;
import org.junit.jupiter.api.Test;

class HtmlPanelTest {

    private final HtmlPanelOwner owner = new HtmlPanelOwner() {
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
    };

    private static void awaitReady(final HtmlPanel panel) throws Exception {
        for (int i = 0; i < 100 && !panel.isReady(); i++) {
            Thread.sleep(100);
        }
        assertTrue(panel.isReady());
    }

    @Test
    void theLoadedPageReachesTheBridgeAndIsMeasured() throws Exception {
        awaitReady(new HtmlPanel(owner, ""));
    }

    @Test
    void theUserStyleSheetIsAppliedAsWritten() throws Exception {
        final HtmlPanel panel = new HtmlPanel(owner, "#content::before { content: \"%41\"; color: #ff0000 }");
        awaitReady(panel);
        final WebView view = (WebView) ((JFXPanel) ((JXLayer<?>) panel.getComponent(0)).getView()).getScene().lookup(".web-view");
        final CompletableFuture<Object> style = new CompletableFuture<Object>();
        Platform.runLater(() -> style.complete(view.getEngine().executeScript(
                "var s = getComputedStyle(document.getElementById('content'), '::before'); s.content + ' ' + s.color")));
        assertEquals("\"%41\" rgb(255, 0, 0)", style.get());
    }
}
