package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * A configuration page made of named sub-pages, one shown at a time.
 */
public abstract class MonitoredPanel extends ConfigPanel {

    /** Shows the sub-page of the name. */
    public abstract void selectPanel(String name);
}
