package feature.livetv;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.font.FontManager;

import jclient.ClientApp;

import belvalio.Settings;

class ControlPanelTest {
    private LiveTVContent content;
    private LiveTVSessionController controller;
    private final List<ContentEvent> events = new ArrayList<ContentEvent>();

    @BeforeEach
    void createApp() {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
        LiveTVSessionController.setFlag(true);
        content = new LiveTVContent();
        controller = new LiveTVSessionController(content);
        controller.addListener(events::add);
    }

    @Test
    void leftSliderSetsThePlayerVolume() {
        ControlPanel panel = new ControlPanel(controller);
        VolumeSlider volume = find(panel, VolumeSlider.class);

        volume.setValue(40);

        assertEquals(0.4, content.getVolume(), 1e-9);
        assertEquals(1, events.size());
    }

    @Test
    void refreshMovesTheSlidersWithoutStoringAgain() {
        ControlPanel panel = new ControlPanel(controller);
        content.setVolume(0.25);
        content.setTrailingValue(2.0);

        panel.refresh();

        assertEquals(25, find(panel, VolumeSlider.class).getValue());
        // Values above 1.0 are clamped on the slider; the content keeps its own value.
        assertEquals(100, find(panel, TrailingSlider.class).getValue());
        assertEquals(2.0, content.getTrailingValue(), 1e-9);
    }

    @Test
    void rightButtonPausesAndResumesTheSession() {
        ControlPanel panel = new ControlPanel(controller);
        PauseButton pause = find(panel, PauseButton.class);

        pause.doClick();
        assertTrue(controller.getSession().isPaused());
        pause.doClick();
        assertFalse(controller.getSession().isPaused());
        assertEquals(2, events.size());
    }
}
