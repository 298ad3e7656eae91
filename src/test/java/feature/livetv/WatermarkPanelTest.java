package feature.livetv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.font.FontManager;
import feature.font.FontType;

import jclient.ClientApp;

import belvalio.Settings;

import jfix.LiveTvStatus;

class WatermarkPanelTest {
    @BeforeEach
    void createApp() {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        LiveTVSessionController.setFlag(true);
    }

    @Test
    void resumeButtonResumesAndDestroyStopsTheCountdown() {
        AtomicInteger resumed = new AtomicInteger();
        LiveTvStatus status = new LiveTvStatus("Paused", System.currentTimeMillis() + 3600000L, true, null, false);
        WatermarkPanel panel = new WatermarkPanel(status, resumed::incrementAndGet);

        WatermarkPanel.getResumeButton(panel).doClick();

        assertEquals(1, resumed.get());
        assertNotNull(WatermarkPanel.getWarningLabel(panel).getText());
        assertFalse(WatermarkPanel.getResumeTimer(panel).isCancelled());
        panel.destroy();
        assertTrue(WatermarkPanel.getResumeTimer(panel).isCancelled());
    }

    @Test
    void fontChangesReachTheResumeButton() {
        WatermarkPanel panel = new WatermarkPanel(new LiveTvStatus("Paused", 0, true, null, false), () -> { });
        JButton button = WatermarkPanel.getResumeButton(panel);
        int size = FontType.MOSAIC.font().getSize();

        ClientApp.getInstance().getFontManager().setFontSize(FontType.MOSAIC, size + 4);

        assertEquals(size + 4, FontType.MOSAIC.font().getSize());
        assertEquals(size + 4, button.getFont().getSize());
        panel.destroy();
        ClientApp.getInstance().getFontManager().setFontSize(FontType.MOSAIC, size);
        assertEquals(size + 4, button.getFont().getSize());
    }
}
