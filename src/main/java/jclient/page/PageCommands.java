package jclient.page;

import java.awt.event.ActionEvent;

import trader.tab.Tabable;

/**
 * A command that an action runs on a page tab.
 */
public interface PageCommands {

    /**
     * Shows the tab's page; nothing when there is no tab.
     */
    PageCommands DEFAULT = (event, tab) -> {
        if (tab != null) {
            tab.display(true);
        }
    };

    /**
     * @param event the event of the action that runs the command
     * @param tab the tab the command acts on, or null
     */
    void execute(ActionEvent event, Tabable tab);
}
