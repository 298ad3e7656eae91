package scanner.sidecar.vehicle;

import javax.swing.JPanel;

/**
 * A component shown in a scanner sidecar; ComponentFactory.wrapInBox centres one in a padded box.
 */
public class SidecarWidget extends JPanel {
}
