/*
 * Hides the popup on every sidecar state change whose tooSmall flag is false. The state itself is
 * never examined, and a change with tooSmall true leaves the popup as it is.
 */
package feature.fyi;

import veldaren.sidecar.SidecarListener;
import veldaren.sidecar.SidecarState;

class SidecarStateListener implements SidecarListener {
    final FyiPopup owner;

    SidecarStateListener(FyiPopup fyiPopup) {
        this.owner = fyiPopup;
    }

    @Override // veldaren.sidecar.SidecarListener
    public void onStateChanged(SidecarState state, boolean tooSmall) {
        if (!tooSmall) {
            this.owner.hidePopup();
        }
    }
}
