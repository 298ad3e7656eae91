package feature.combo.roll;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import feature.optionchain.OptionChainHost;
import feature.spreadbuilder.SpreadBuilder;

import jclient.Instrument2;
import jclient.PositionModel;

import veldaren.sidecar.PositionRowSidecar;
import veldaren.sidecar.PositionSidecarStrategy;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarHandler;
import veldaren.sidecar.SidecarItem;
import veldaren.sidecar.SidecarLocator;
import veldaren.sidecar.SidecarStrategy;
import veldaren.sidecar.SidecarWindow;
import veldaren.wintab.WindowTab;

/**
 * The window of a position roll builder, beside the frame the position was picked in. It shows a
 * ComboRolloverPane for the facade's position; it goes when the frame is minimized.
 */
class RolloverWindow extends SidecarWindow implements SidecarContent, WindowTab {

    private static final long serialVersionUID = 1L;

    private final JFrame parent;
    private final PositionRolloverFacade facade;
    private final SidecarHandler handler;
    private final RolloverWindowStateListener stateListener;
    private ComboRolloverPane pane;
    private RolloverCloseListener closeListener;
    private boolean rolled;

    RolloverWindow(JFrame parent, PositionRolloverFacade facade, SidecarHandler handler) {
        super(parent, new BesideLocator(parent));
        this.parent = parent;
        this.facade = facade;
        this.handler = handler;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        stateListener = new RolloverWindowStateListener(this, parent);
        if (parent != null) {
            parent.addWindowStateListener(stateListener);
        }
    }

    PositionRolloverFacade getFacade() {
        return facade;
    }

    @Override
    public Instrument2 getInstrument() {
        return facade.getInstrument();
    }

    /** The strategy of the row the position was picked from: its table and row. */
    SidecarStrategy getStrategy() {
        final SidecarItem host = handler.getHostItem();
        if (host instanceof PositionRowSidecar) {
            final PositionRowSidecar row = (PositionRowSidecar) host;
            return new RowStrategy(row.getTable(), row.getRowData());
        }
        return host == null ? null : new RowStrategy(host, host);
    }

    /** The position model of the table the position was picked from, or null. */
    PositionModel getPositionModel() {
        final SidecarItem host = handler.getHostItem();
        if (host instanceof PositionRowSidecar && ((PositionRowSidecar) host).getTable() != null
                && ((PositionRowSidecar) host).getTable().getBranchModel() instanceof PositionModel) {
            return (PositionModel) ((PositionRowSidecar) host).getTable().getBranchModel();
        }
        return null;
    }

    void setCloseListener(RolloverCloseListener listener) {
        if (closeListener != null) {
            removeWindowListener(closeListener);
        }
        closeListener = listener;
        addWindowListener(listener);
    }

    boolean isRolled() {
        return rolled;
    }

    void setRolled(boolean rolled) {
        this.rolled = rolled;
    }

    boolean isDisplayed() {
        return isVisible();
    }

    /** Shows (or hides) the window, with the pane of the facade's position on the first show. */
    void display(boolean visible, boolean focus) {
        if (visible && pane == null) {
            createPane();
        }
        setVisible(visible);
        if (visible && focus) {
            toFront();
            requestFocus();
        }
    }

    ComboRolloverPane getPane() {
        return pane;
    }

    private void createPane() {
        final SpreadBuilder builder = new SpreadBuilder((OptionChainHost) null);
        builder.setUnderlying(facade.getInstrument().getUnderlying());
        pane = new ComboRolloverPane(facade.getSidecar(),
                new ComboSettings(builder, facade.getInstrument(), facade.getAggregation()));
        getPanel().add(pane);
        pane.applyAccount(facade.getAccount(), facade.getQuantity(), null);
        pack();
    }

    @Override
    public void dispose() {
        if (parent != null) {
            parent.removeWindowStateListener(stateListener);
        }
        if (pane != null) {
            pane.destroy();
            getPanel().remove(pane);
            pane = null;
        }
        super.dispose();
    }

    /** Places the window at the right edge of its frame. */
    private static class BesideLocator extends SidecarLocator {
        private final JFrame parent;

        BesideLocator(JFrame parent) {
            this.parent = parent;
        }

        @Override
        public void place(Window sidecar) {
            if (parent != null && parent.isShowing()) {
                sidecar.setLocation(parent.getX() + parent.getWidth(), parent.getY());
            }
        }
    }

    /** The table and row a position was picked from. */
    private static class RowStrategy implements PositionSidecarStrategy {
        private final Component owner;
        private final Object context;

        RowStrategy(Component owner, Object context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public Component getOwner() {
            return owner;
        }

        @Override
        public Object getContext() {
            return context;
        }
    }
}
