package jclient.selectmenu;

import elrelin.CachedValue;

/**
 * Hands a search answer to its receiver on the event thread.
 */
class SelectionUpdateTask implements Runnable {
    final SelectionMessageHandler handler;
    final CachedValue response;

    SelectionUpdateTask(SelectionMessageHandler handler, CachedValue response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        handler.result.onResult(response);
    }
}
