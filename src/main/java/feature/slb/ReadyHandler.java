package feature.slb;

import feature.welcome.ReadyListener;

import jutils.Log;

class ReadyHandler implements ReadyListener {

    final Clock owner;

    ReadyHandler(Clock owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        int[] gate = BotUiState.flags();
        // The owner is registered for ready-state changes first. A deferred state is then applied
        // once and cleared so it is not applied again.
        Clock.clientOf(owner).getReadyState().addObserver(owner);
        Boolean pendingState = Clock.pendingStateOf(owner);
        if (gate != null && !Log.isNull(pendingState)) {
            Clock.applyState(owner, Clock.pendingStateOf(owner).booleanValue());
            Clock.setPendingState(owner, null);
        }
    }
}
