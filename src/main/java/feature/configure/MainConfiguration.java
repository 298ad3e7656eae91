package feature.configure;

import feature.configure.plugins.custom.section.AnalystActionsConfig;
import feature.configure.plugins.custom.section.CrossEntryConfig;
import feature.configure.plugins.custom.section.DailyLineupConfig;
import feature.configure.plugins.custom.section.DisplayConfig;
import feature.configure.plugins.custom.section.EventCalendarsConfig;
import feature.configure.plugins.custom.section.FxMatrixSettingsPlugin;
import feature.configure.plugins.custom.section.HotkeysConfig;
import feature.configure.plugins.custom.section.MosaicScannerSettingsPlugin;
import feature.configure.plugins.custom.section.ToolboxSettingsPlugin;
import feature.configure.plugins.custom.section.TradersJournalSettingsPlugin;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * The top node of the application's settings tree, titled "Configuration": it holds the section
 * plugins, each opening its own page. The configurator registers it on its first lookup.
 */
public class MainConfiguration extends NewsConstants {

    public static final String ROOT_TAG = "Configuration";

    public MainConfiguration() {
        super(null, ApplicationMode.TRADING);
        addChild(new FxMatrixSettingsPlugin(this));
        addChild(new CrossEntryConfig(this));
        addChild(new AnalystActionsConfig(this));
        addChild(new DailyLineupConfig(this));
        addChild(new EventCalendarsConfig(this));
        addChild(new MosaicScannerSettingsPlugin(this));
        addChild(new ToolboxSettingsPlugin(this));
        addChild(new TradersJournalSettingsPlugin(this));
        addChild(new HotkeysConfig(this));
        // the display section reads the user's settings while it is built
        if (context() != null && context().lookup(belvalio.Settings.class) != null) {
            addChild(new DisplayConfig(this));
        }
    }

    @Override
    public String tagName() {
        return ROOT_TAG;
    }
}
