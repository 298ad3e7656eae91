package trader.common;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A row of the order confirmation: transparent, its components from the left, with a small gap
 * above and below.
 */
public class StyledPanel extends JPanel {

    public StyledPanel() {
        super(new FlowLayout(FlowLayout.LEFT, ComponentFactory.GAP, 0));
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(ComponentFactory.SMALL_GAP, 0, ComponentFactory.SMALL_GAP, 0));
    }
}
