package feature.messages;

import trader.tab.TabEvent;

/**
 * Told of the tab that a message concerns once its processing is done.
 */
interface MessageTabListener {
    void handle(TabEvent tab);
}
