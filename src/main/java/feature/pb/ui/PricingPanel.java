package feature.pb.ui;

import javax.swing.JPanel;

/**
 * The panel that shows a pricing state (PricingState.getPanel).
 */
public class PricingPanel extends JPanel {

    private static final long serialVersionUID = 1L;
}
