package feature.search.animation;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Flashes a frame over a part of a component, such as one column of a table header, on the
 * window's layered pane; a component without a window is highlighted whole.
 */
public final class HighlightAnimator {
    private static final int FLASHES = 6;
    private static final int INTERVAL = 150;

    private HighlightAnimator() {
    }

    public static void animate(JComponent component, AnimationCallback callback) {
        Highlighter.highlight(component, component.getClass().getName(), callback);
    }

    public static void animate(JComponent component, Rectangle area, final AnimationCallback callback) {
        final JRootPane root = SwingUtilities.getRootPane(component);
        if (root == null) {
            animate(component, callback);
            return;
        }
        component.scrollRectToVisible(area);
        final JLayeredPane layers = root.getLayeredPane();
        final JPanel frame = new JPanel() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(Color.RED);
                g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
                g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
            }
        };
        frame.setOpaque(false);
        frame.setBounds(SwingUtilities.convertRectangle(component, area, layers));
        final Timer timer = new Timer(INTERVAL, null);
        timer.addActionListener(new ActionListener() {
            private int step;

            public void actionPerformed(ActionEvent e) {
                step++;
                if (step > FLASHES) {
                    timer.stop();
                    layers.remove(frame);
                    layers.repaint(frame.getBounds());
                    if (callback != null) {
                        callback.onCompleted();
                    }
                    return;
                }
                if (step % 2 == 1) {
                    layers.add(frame, JLayeredPane.DRAG_LAYER);
                } else {
                    layers.remove(frame);
                }
                layers.repaint(frame.getBounds());
            }
        });
        timer.start();
    }
}
