package feature.pb.ui.sidecar;

import veldaren.sidecar.SidecarListener;
import veldaren.sidecar.SidecarState;

/**
 * Disposes a dialog's content sidecar once it closes, so it does not stay with the dialog.
 */
class SidecarDisposer implements SidecarListener {
    final ContentSidecar owner;

    SidecarDisposer(ContentSidecar owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(SidecarState state, boolean tooSmall) {
        if (state == SidecarState.CLOSED) {
            this.owner.dispose();
        }
    }
}
