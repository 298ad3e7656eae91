package qmor.orderui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.AlphaComposite;
import java.awt.LayoutManager;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A borderless window that opens over a component to edit an order in place. It fades in when
 * shown and out when closed, runs a pending action once it has faded out, follows the component
 * when that moves and closes when the component is hidden, and drops the cell editor of its
 * editor table when the mouse is pressed elsewhere in it.
 */
public class OrdersPanel extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * The check state the order editing classes read before their guards: not null (the default)
     * means that they check their arguments and state; null drops those checks.
     */
    private static volatile String[] state = new String[0];

    /** What the panel was opened for: it is told when the panel is disposed. */
    public interface Host {
        void detach();
    }

    /** What fills the panel with the order's data: it is told when the panel is disposed. */
    public interface Presenter {
        void destroy();
    }

    /** The content of the panel, painted with the opacity of the fade. */
    public static class Overlay extends JPanel {
        private static final long serialVersionUID = 1L;

        private double opacity = 1.0;

        public Overlay(LayoutManager layout) {
            super(layout);
        }

        public double getOpacity() {
            return opacity;
        }

        /** @param opacity from 0 (not seen) to 1 (fully seen) */
        public void setOpacity(double opacity) {
            this.opacity = Math.max(0.0, Math.min(1.0, opacity));
            repaint();
        }

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) opacity));
                super.paint(g2);
            } finally {
                g2.dispose();
            }
        }
    }

    private final Component origin;
    private final Component editor;
    private final Host host;
    private final Presenter presenter;
    private final Overlay overlay = new Overlay(new BorderLayout());
    private final DialogFader animation;
    private final ComponentMoveListener moveListener;
    private final FocusLostListener focusListener;
    private Runnable pendingAction;
    private boolean active;
    private boolean visibleState;
    private boolean disposed;

    /**
     * @param origin    the component the panel opens over
     * @param editor    the editor the panel shows
     * @param host      told when the panel is disposed
     * @param presenter told when the panel is disposed
     */
    protected OrdersPanel(Component origin, Component editor, Host host, Presenter presenter) {
        super(SwingUtilities.getWindowAncestor(origin), ModalityType.MODELESS);
        this.origin = origin;
        this.editor = editor;
        this.host = host;
        this.presenter = presenter;
        setUndecorated(true);
        ClearingPanel content = new ClearingPanel(this, new BorderLayout());
        overlay.add(editor, BorderLayout.CENTER);
        content.add(overlay, BorderLayout.CENTER);
        setContentPane(content);
        animation = new DialogFader(this, this);
        moveListener = new ComponentMoveListener(this);
        origin.addComponentListener(moveListener);
        focusListener = new FocusLostListener(this);
        Toolkit.getDefaultToolkit().addAWTEventListener(focusListener, AWTEvent.MOUSE_EVENT_MASK);
        Window window = SwingUtilities.getWindowAncestor(origin);
        addWindowListener(new WindowCloseListener(this, window, moveListener, null));
    }

    public static String[] checkState() {
        return state;
    }

    /** @return the panel the component is in, or null */
    public static OrdersPanel forComponent(Container component) {
        if (component instanceof OrdersPanel) {
            return (OrdersPanel) component;
        }
        return component == null ? null : (OrdersPanel) SwingUtilities.getAncestorOfClass(OrdersPanel.class, component);
    }

    /** Places the panel over its component and fades it in. */
    public void open() {
        pack();
        place();
        SwingUtilities.invokeLater(new ShowTask(this));
    }

    /** Fades the panel out; then the action, if any, runs once. */
    public void close(Runnable then) {
        pendingAction = then;
        active = false;
        animation.animateForward();
    }

    private void place() {
        if (origin.isShowing()) {
            Point p = origin.getLocationOnScreen();
            setLocation(p.x, p.y + origin.getHeight());
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            origin.removeComponentListener(moveListener);
            new DisposeTask(this).run();
        }
        super.dispose();
    }

    static void detachListeners(OrdersPanel panel) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(panel.focusListener);
        panel.origin.removeComponentListener(panel.moveListener);
    }

    static DialogFader getAnimation(OrdersPanel panel) {
        return panel.animation;
    }

    static Component getEditor(OrdersPanel panel) {
        return panel.editor;
    }

    static Host getHost(OrdersPanel panel) {
        return panel.host;
    }

    static Overlay getOverlay(OrdersPanel panel) {
        return panel.overlay;
    }

    static Presenter getPresenter(OrdersPanel panel) {
        return panel.presenter;
    }

    static Runnable getPendingAction(OrdersPanel panel) {
        return panel.pendingAction;
    }

    static void setPendingAction(OrdersPanel panel, Runnable action) {
        panel.pendingAction = action;
    }

    static boolean isActive(OrdersPanel panel) {
        return panel.active;
    }

    static void setActive(OrdersPanel panel, boolean active) {
        panel.active = active;
    }

    static void setVisibleState(OrdersPanel panel, boolean visible) {
        panel.visibleState = visible;
    }

    /** Lays the panel out again at its component, for a new size or fade step. */
    static void refreshLayout(OrdersPanel panel) {
        panel.overlay.revalidate();
        panel.place();
        panel.overlay.repaint();
    }
}
