package feature.search.animation;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.border.Border;

import jutils.Log;

/**
 * Shows a located component to the user by flashing a red frame around it a few times, then
 * gives the component its own border back and tells the listener.
 */
public final class Highlighter {
    private static final int FLASHES = 6;
    private static final int INTERVAL = 150;
    private static final Border FRAME = BorderFactory.createLineBorder(Color.RED, 2);

    private Highlighter() {
    }

    public static void highlight(final JComponent component, String description, final HighlightListener listener) {
        Log.debug("highlight " + description);
        final Border own = component.getBorder();
        component.scrollRectToVisible(new Rectangle(0, 0, component.getWidth(), component.getHeight()));
        final Timer timer = new Timer(INTERVAL, null);
        timer.addActionListener(new ActionListener() {
            private int step;

            public void actionPerformed(ActionEvent e) {
                step++;
                if (step > FLASHES) {
                    timer.stop();
                    component.setBorder(own);
                    component.repaint();
                    if (listener != null) {
                        listener.onCompleted();
                    }
                    return;
                }
                component.setBorder(step % 2 == 1 ? BorderFactory.createCompoundBorder(FRAME, own) : own);
                component.repaint();
            }
        });
        timer.start();
    }
}
