package feature.demo;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.EnumSet;
import java.util.Set;

import javax.swing.SwingUtilities;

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
        final Window window = owner instanceof Window ? (Window) owner
            : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        final DemoPopupWindow popupWindow = window instanceof Dialog
            ? new DemoPopupWindow((Dialog) window, popup)
            : new DemoPopupWindow(window instanceof Frame ? (Frame) window : null, popup);
        popupWindow.setLocationRelativeTo(owner);
        popupWindow.setVisible(true);
    }

    public boolean wasShown(DemoPopup popup) {
        synchronized (shown) {
            return shown.contains(popup);
        }
    }

    /** (columns) Shows the popup over the owner unless it was shown this session already. */
    public void showPopup(DemoPopup popup, java.awt.Component owner) {
        showPopup(popup, owner, null);
    }

    /**
     * (columns) The demo offers the simple order types (market, limit, stop, stop limit) only:
     * the others are taken out of the list; the order's own type stays so that it can be shown.
     */
    public void filterTypes(jclient.OpenOrder order, jibtypes.OrderTypeList types) {
        jibtypes.OrderType current = order == null ? null : order.orderType();
        types.removeIf(type -> type != current && type != jibtypes.OrderType.UNSET && !jibtypes.OrderType.isSimple(type));
    }
}
