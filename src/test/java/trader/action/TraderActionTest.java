package trader.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import jhelp.HelpActions;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class TraderActionTest {

    @Test
    void aClickReachesTheStepThatTheActionOverrides() {
        // The program's actions override one of actionPerformed, perform, performAction or onAction.
        final List<String> steps = new ArrayList<String>();
        TraderAction byPerformAction = new TraderAction(new TagDescription("Refresh")) {
            @Override
            public void performAction(ActionEvent event) {
                steps.add("performAction " + event.getActionCommand());
            }
        };
        TraderAction byOnAction = new TraderAction("Open", new IconSource("open")) {
            @Override
            public void onAction(ActionEvent event) {
                steps.add("onAction");
            }
        };
        TraderAction byPerform = new TraderAction("Reset") {
            @Override
            public void perform(ActionEvent event) {
                steps.add("perform");
            }
        };
        byPerformAction.createButton().doClick();
        byOnAction.createMenuItem().doClick();
        byPerform.createRadioButton().doClick();
        assertEquals(List.of("performAction Refresh", "onAction", "perform"), steps);
    }

    @Test
    void refreshHasItsButtonsReadTheActionsStateAgain() {
        // An action whose isEnabled follows its owner (as a ticket action does) calls refresh.
        final boolean[] ready = { true };
        TraderAction action = new TraderAction("Ticket") {
            @Override
            public boolean isEnabled() {
                return ready[0];
            }
        };
        JButton button = action.createButton();
        JMenuItem item = action.createMenuItem();
        assertTrue(button.isEnabled());
        ready[0] = false;
        action.refresh();
        assertFalse(button.isEnabled());
        assertFalse(item.isEnabled());
        ready[0] = true;
        action.refresh();
        assertTrue(button.isEnabled());
    }

    @Test
    void aHelpActionTakesTheNameAndIconItIsGiven() {
        ActionItem help = HelpActions.forTopic("QUOTE_PANEL_HTM");
        JButton button = new JButton(help);
        help.setName("Quote help");
        IconSource icon = new IconSource("help");
        help.setIcon(icon);
        assertEquals("Quote help", button.getText());
        assertEquals(icon.getIcon(), button.getIcon());
        help.setIcon(null);
        assertNull(button.getIcon());
    }
}
