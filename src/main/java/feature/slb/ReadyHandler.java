/*
 * On readiness, registers the tabs controller as an observer of the client's ready state. If a
 * state was held back while waiting, it applies that state and clears it so it is applied only
 * once.
 */
package feature.slb;

import feature.welcome.ReadyListener;

import jutils.Log;

class ReadyHandler implements ReadyListener {

    final SlbTabsController owner;

    ReadyHandler(SlbTabsController owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        int[] gate = BotUiState.flags();
        SlbTabsController.clientOf(owner).getReadyState().addObserver(owner);
        Boolean pendingState = SlbTabsController.pendingStateOf(owner);
        // A pending state is applied only when Log.isNull does not flag it; setting it to null
        // afterwards prevents a second application on a later onReady.
        if (gate != null && !Log.isNull(pendingState)) {
            SlbTabsController.applyState(owner, SlbTabsController.pendingStateOf(owner).booleanValue());
            SlbTabsController.setPendingState(owner, null);
        }
    }
}
