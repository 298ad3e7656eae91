package feature.pb.ui.sidecar;

import javax.swing.JPanel;

/**
 * The sidecar view that a pricing state checks its availability for.
 */
public class SidecarView extends JPanel {

    private static final long serialVersionUID = 1L;
}
