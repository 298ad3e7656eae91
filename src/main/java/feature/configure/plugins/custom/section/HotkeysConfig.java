package feature.configure.plugins.custom.section;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * The Hotkeys node of the settings, which the hotkey menus' Hotkeys item and the hotkey search
 * (HotkeyLocator) open: its page is the main window's hotkeys, made when it is first shown.
 */
public class HotkeysConfig extends NewsConstants {

    public static final String TAG = "Hotkeys";

    public HotkeysConfig(NewsConstants parent) {
        super(parent, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return TAG;
    }

    @Override
    public ConfigPanel createPanel() {
        if (!isPanelsCreated()) {
            setPanelsCreated(true);
            addPanel(new HotkeysPanel());
        }
        return super.createPanel();
    }
}
