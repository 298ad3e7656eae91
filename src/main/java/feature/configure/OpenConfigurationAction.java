package feature.configure;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ModeDependent;

import trader.action.MenuAction;

/**
 * A menu action that opens a page of the configuration dialog, at one of its nodes, over the main
 * window. It is shown only while the application runs in the mode it names.
 */
class OpenConfigurationAction extends MenuAction implements ModeDependent {

    private final ConfigurationRegistry registry;
    private final String page;
    private final String section;
    private final ApplicationMode mode;

    OpenConfigurationAction(ConfigurationRegistry registry, String page, String section, String name, ApplicationMode mode) {
        super(name);
        this.registry = registry;
        this.page = page;
        this.section = section;
        this.mode = mode;
    }

    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }

    @Override
    public void performAction(ActionEvent event) {
        registry.open(page, section, ClientApp.getMainFrame());
    }
}
