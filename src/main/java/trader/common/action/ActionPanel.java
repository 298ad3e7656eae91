package trader.common.action;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A row of buttons, one for each action.
 */
public class ActionPanel extends JPanel {

    public ActionPanel(Action... actions) {
        super(new FlowLayout(FlowLayout.LEADING, 2, 0));
        setOpaque(false);
        for (Action action : actions) {
            add(new JButton(action));
        }
    }
}
