package feature.demo;

import java.awt.Component;
import java.util.EnumSet;
import java.util.Set;

import javax.swing.JOptionPane;

import trader.common.tag.Tag;

/**
 * The demo popups of the session: showPopup shows each popup once a session, openPopup whenever
 * it is asked.
 */
public class DemoPopups {

    private final Set<DemoPopup> shown = EnumSet.noneOf(DemoPopup.class);

    /** Shows the popup over the owner unless it was shown this session already. */
    public void showPopup(DemoPopup popup, Component owner, Class<?> context) {
        synchronized (shown) {
            if (!shown.add(popup)) {
                return;
            }
        }
        openPopup(popup, owner);
    }

    public void openPopup(DemoPopup popup, Component owner) {
        synchronized (shown) {
            shown.add(popup);
        }
        JOptionPane.showMessageDialog(owner, new Tag("Demo_" + popup.name()).getText());
    }

    public boolean wasShown(DemoPopup popup) {
        synchronized (shown) {
            return shown.contains(popup);
        }
    }
}
