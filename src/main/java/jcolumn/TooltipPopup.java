package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A tooltip that can hold an action: the text, and a button that runs the action and closes the
 * tooltip. One tooltip shows at a time; it shows after a delay and closes after a timeout.
 */
public final class TooltipPopup {

    private static Popup popup;
    private static Timer showTimer;
    private static Timer hideTimer;

    private TooltipPopup() {
    }

    /**
     * Shows the text near the mouse, offset by the given pixels. With an action label, a button
     * runs the listener; extra is handed to the listener as the event's source when it is set.
     */
    public static void show(final MouseEvent event, final String text, final String actionLabel,
            final ActionListener listener, final Object extra, final boolean interactive, int timeout, int delay,
            final int offset, final boolean html) {
        hide(null);
        if (event == null || text == null) {
            return;
        }
        final Component owner = event.getComponent();
        final Point point = new Point(event.getXOnScreen() + offset, event.getYOnScreen() + offset);
        showTimer = new Timer(Math.max(0, delay), new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JPanel panel = new JPanel(new BorderLayout());
                panel.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
                panel.add(new JLabel(html && !text.startsWith("<html>") ? "<html>" + text + "</html>" : text), BorderLayout.CENTER);
                if (interactive && actionLabel != null && listener != null) {
                    JButton button = new JButton(actionLabel);
                    button.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent click) {
                            listener.actionPerformed(new ActionEvent(extra != null ? extra : click.getSource(),
                                    click.getID(), click.getActionCommand()));
                            hide(click);
                        }
                    });
                    panel.add(button, BorderLayout.SOUTH);
                }
                popup = PopupFactory.getSharedInstance().getPopup(owner, panel, point.x, point.y);
                popup.show();
            }
        });
        showTimer.setRepeats(false);
        showTimer.start();
        if (timeout > 0) {
            hideTimer = new Timer(timeout, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    hide(e);
                }
            });
            hideTimer.setRepeats(false);
            hideTimer.start();
        }
    }

    /** Closes the tooltip, and stops one still waiting to show. */
    public static void hide(ActionEvent event) {
        if (showTimer != null) {
            showTimer.stop();
            showTimer = null;
        }
        if (hideTimer != null) {
            hideTimer.stop();
            hideTimer = null;
        }
        if (popup != null) {
            popup.hide();
            popup = null;
        }
    }

    public static boolean isShowing() {
        return popup != null;
    }
}
