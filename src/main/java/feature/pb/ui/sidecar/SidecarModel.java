package feature.pb.ui.sidecar;

import javax.swing.JFrame;

import veldaren.sidecar.SidecarPlacement;

/**
 * Where a backtesting sidecar stands: beside the frame that owns it.
 */
class SidecarModel extends SidecarPlacement {

    SidecarModel(JFrame owner) {
        super(owner);
    }
}
