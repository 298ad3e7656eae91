/*
 * Stacks the Live TV player views in a layered pane, with higher layers painting above lower ones:
 * a base component at layer 100, a holder panel at 200 that contains the wrapped player frame and
 * the content, an overlay at 400 and a top component at 500. startUpdate and stopUpdate coordinate
 * the shared running flag, the field selector and a 2000 ms activity timer. Most branches depend
 * on the session flag kept by LiveTVSessionController. destroy releases the selector and the timer
 * and empties the pane.
 */
package feature.livetv;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import jutils.Log;

import scanner.sidecar.vehicle.fields.selector.ViewTask;

import twslaunch.trader.common.AccountSearchListener;

class LayeredPanel extends JLayeredPane implements AccountSearchListener {
    private static final Dimension ZERO_SIZE = new Dimension(0, 0);
    private static final int BASE_LAYER = 100;
    private static final int CONTENT_LAYER = 200;
    private static final int OVERLAY_LAYER = 400;
    private static final int TOP_LAYER = 500;
    private final LayerFrame frame;
    private final ViewTask selector;
    private final AtomicBoolean running;
    private JComponent baseComponent;
    private JComponent topComponent;
    private JComponent overlayComponent;
    private JComponent contentComponent;
    private JComponent holder;
    private final twslaunch.jutils.thread.ActivityTimer timer;

    LayeredPanel(JComponent component) {
        super();
        this.frame = new LayerFrame(this, null);
        this.selector = new FieldSelector(this, this, 12, 25, this.frame);
        this.running = new AtomicBoolean();
        // The holder has a null layout, so no layout manager positions the frame and the content
        // inside it; they keep the bounds set on them directly.
        this.holder = new JPanel(null);
        this.timer = twslaunch.jutils.thread.ActivityTimer.create(2000, new PlayerUpdateTask(this));
        setOpaque(false);
        this.frame.add(component);
        this.holder.add(this.frame);
        add(this.holder);
        this.holder.setOpaque(false);
        setLayer(this.holder, CONTENT_LAYER);
        setLayout(new LiveTVLayout(this, null));
        // When a log context exists, the session flag is inverted, which changes the branches
        // taken by the flag-dependent methods here and in the other panels.
        if (Log.currentContext() != null) {
            LiveTVSessionController.setFlag(!LiveTVSessionController.isFlagSet());
        }
    }

    void startUpdate() {
        boolean v = LiveTVSessionController.isFlagSet();
        // state starts as 1 if the panel was already running and as 0 if it was not; getAndSet
        // marks the panel as running in both cases.
        int state = this.running.getAndSet(true) ? 1 : 0;
        if (v) {
            if (state != 0) {
                return;
            }
            this.timer.cancel();
            double scale = this.frame.getScale();
            // With the flag set, state becomes the sign of scale minus one: a scale of 1.5 gives 1
            // and starts the selector, 1.0 gives 0 and returns, and 0.5 gives -1 and also starts
            // the selector.
            state = scale > 1.0 ? 1 : scale == 1.0 ? 0 : -1;
        }
        // With the flag clear, state still holds the previous running bit, so the selector starts
        // only when the panel was already running.
        if (state == 0) {
            return;
        }
        this.selector.start();
    }

    void stopUpdate() {
        boolean v = LiveTVSessionController.isFlagClear();
        // With the flag clear, the && short-circuits, so running is left unchanged and the timer
        // always restarts; with the flag set, the timer restarts only if the panel was running.
        if (!v && !this.running.getAndSet(false)) {
            return;
        }
        this.timer.restart();
    }

    void setBaseComponent(JComponent jComponent) {
        boolean v = LiveTVSessionController.isFlagSet();
        JComponent jComponent2 = this.baseComponent;
        // With the flag set, passing the current component returns early, and a different one
        // replaces the old child; with the flag clear, the argument is not stored and the current
        // base component, if any, is added again.
        if (v) {
            if (jComponent2 == jComponent) {
                return;
            }
            if (jComponent2 != null) {
                remove(this.baseComponent);
            }
            this.baseComponent = jComponent;
            jComponent2 = this.baseComponent;
        }
        if (jComponent2 != null) {
            add(this.baseComponent);
            setLayer(this.baseComponent, BASE_LAYER);
        }
        revalidate();
        repaint();
    }

    void setTopComponent(JComponent jComponent) {
        boolean v = LiveTVSessionController.isFlagSet();
        JComponent jComponent2 = this.topComponent;
        if (v) {
            if (jComponent2 == jComponent) {
                return;
            }
            if (jComponent2 != null) {
                remove(this.topComponent);
            }
            this.topComponent = jComponent;
            jComponent2 = this.topComponent;
        }
        if (jComponent2 != null) {
            add(this.topComponent);
            setLayer(this.topComponent, TOP_LAYER);
        }
        revalidate();
        repaint();
    }

    void setOverlayComponent(JComponent jComponent) {
        boolean v = LiveTVSessionController.isFlagSet();
        JComponent jComponent2 = this.overlayComponent;
        if (v) {
            if (jComponent2 == jComponent) {
                return;
            }
            if (jComponent2 != null) {
                remove(this.overlayComponent);
            }
            this.overlayComponent = jComponent;
            jComponent2 = this.overlayComponent;
        }
        if (jComponent2 != null) {
            add(this.overlayComponent);
            setLayer(this.overlayComponent, OVERLAY_LAYER);
        }
        revalidate();
        repaint();
    }

    /**
     * Follows the same replacement pattern as the other setters, but the content goes inside the
     * holder, so it sits on the holder's layer, and the holder is revalidated as well.
     */
    void setContentComponent(JComponent jComponent) {
        boolean v = LiveTVSessionController.isFlagClear();
        JComponent jComponent2 = this.contentComponent;
        if (!v) {
            if (jComponent2 == jComponent) {
                return;
            }
            if (jComponent2 != null) {
                this.holder.remove(this.contentComponent);
            }
            this.contentComponent = jComponent;
            jComponent2 = this.contentComponent;
        }
        if (jComponent2 != null) {
            this.holder.add(this.contentComponent);
            this.holder.revalidate();
        }
        revalidate();
        repaint();
    }

    private void relayout() {
        this.frame.revalidate();
        invalidate();
        // doLayout lays out the children at once instead of waiting for the queued validation.
        doLayout();
    }

    @Override
    public void destroy() {
        // Stops the selector and the timer before removing every child.
        this.selector.dispose();
        this.timer.cancel();
        removeAll();
    }

    static void doRelayout(LayeredPanel panel) {
        panel.relayout();
    }

    static AtomicBoolean getRunning(LayeredPanel panel) {
        return panel.running;
    }

    static LayerFrame getFrame(LayeredPanel panel) {
        return panel.frame;
    }

    static ViewTask getSelector(LayeredPanel panel) {
        return panel.selector;
    }

    static JComponent getBaseComponent(LayeredPanel panel) {
        return panel.baseComponent;
    }

    static Dimension getZeroSize() {
        return ZERO_SIZE;
    }

    static JComponent getOverlayComponent(LayeredPanel panel) {
        return panel.overlayComponent;
    }

    static JComponent getHolder(LayeredPanel panel) {
        return panel.holder;
    }

    static JComponent getContentComponent(LayeredPanel panel) {
        return panel.contentComponent;
    }

    static JComponent getTopComponent(LayeredPanel panel) {
        return panel.topComponent;
    }
}
