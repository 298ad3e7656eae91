package feature.fx.cell;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

/**
 * The head of a cell's focus group: a panel that opens (expands) the group's page on a long Space
 * or Enter; Escape opens a closed page and closes an open (pinned) one. Ctrl over it shows the
 * layout cursor.
 */
class CellPanel extends JPanel {

    private final FocusGroup group;
    private long pressTime;

    CellPanel(FocusGroup group) {
        this.group = group;
        setOpaque(false);
        setFocusable(true);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
                    pressTime = System.currentTimeMillis();
                }
            }
        });
        addKeyListener(new TimedKeyListener(this, null));
        addKeyListener(new KeyReleaseHandler(this, null));
    }

    /** The component the panel is shown as. */
    Component getComponent() {
        return this;
    }

    /** Opens or closes the group's page. */
    void setExpanded(boolean expanded) {
        FocusGroup.getPage(group).setVisible(expanded);
        group.revalidate();
    }


    /** The panel takes the focus: its cell becomes the one the user trades in. */
    void activate() {
        OrderCell cell = group.getOrderCell();
        if (cell != null) {
            cell.getOrderCommand().setActiveCell(cell);
        }
    }

    static Component getFocusTarget(CellPanel panel) {
        return panel;
    }

    /** The page is pinned open. */
    static boolean isPinned(CellPanel panel) {
        return FocusGroup.getPage(panel.group).isVisible();
    }

    static long getPressTime(CellPanel panel) {
        return panel.pressTime;
    }

    /** The window shows the layout cursor while Ctrl is held, the usual one otherwise. */
    static void applyWindowCursor(boolean configMode, Window window) {
        window.setCursor(Cursors.getCursor(configMode ? 2 : 1));
    }
}
