package talrenex;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

/**
 * The frame of the trades window (ExecWindowFactory makes the one frame). A double click on its
 * table acts on the clicked cell as the table does for a click; the popup trigger shows the
 * frame's popup menu at the pointer.
 */
public class ExecFrame extends JFrame {

    /** Acts on the clicked cell of the table that the click came from. */
    void onDoubleClick(final MouseEvent event) {
        if (event.getSource() instanceof ExecTable) {
            ExecTable.handleMouseClickOf((ExecTable) event.getSource(), event);
        }
    }

    /** The hotkey manager of the frame: the session's. */
    static pelbetec.HotkeyMgr hotkeyMgrOf(final ExecFrame frame) {
        return jclient.ClientApp.getInstance().hotkeyMgr();
    }

    /** Shows the frame's popup menu (the root pane's component popup menu) at the point. */
    void showPopupMenu(final Point point) {
        final JPopupMenu menu = getRootPane().getComponentPopupMenu();
        if (menu != null) {
            menu.show(getContentPane(), point.x, point.y);
        }
    }
}
