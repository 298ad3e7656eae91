package torlerel;

import jclient.RecordListener;

/**
 * Receives snapshot state as one boolean, from dispatchState or once on joining an existing
 * subscription.
 */
public interface BooleanStateListener extends RecordListener {

    /**
     * Snapshot state has changed
     */
    void onStateChanged(boolean state);
}
