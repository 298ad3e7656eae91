package feature.optionseries.selector;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import feature.optionselector.OptionSelectorWindow;
import feature.optionseries.OptionSeriesPanel2;

import jalrotor.models.Callback;

import jclient.PositionModel;
import jclient.SelectHandler;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.SidecarState;
import veldaren.sidecar.SidecarType;

/**
 * The option selector: a sidecar beside a frame that shows an option series panel's selector
 * panel. The select handler takes what is picked in it.
 */
public class OptionSelectorSidecar extends Sidecar {
    private final OptionSeriesPanel2 panel;
    private final PositionModel positionModel;
    private final Component anchor;
    private final SelectHandler handler;
    private final SidecarSideLocation location;
    private OptionSelectorWindow window;

    OptionSelectorSidecar(final OptionSeriesPanel2 panel, final PositionModel positionModel, final Component anchor,
            final SelectHandler handler, final SidecarSideLocation location) {
        this.panel = panel;
        this.positionModel = positionModel;
        this.anchor = anchor;
        this.handler = handler;
        this.location = location;
        setView(panel.getOrCreateSelectorPanel(this));
    }

    /**
     * Opens a selector for the panel beside the frame, kept by the container as its
     * OPTION_SELECTOR sidecar. The account filter is handed the new sidecar.
     */
    @SuppressWarnings("unchecked")
    public static OptionSelectorSidecar open(final SidecarContainer container, final Frame frame, final PositionModel positionModel,
            final Component anchor, final OptionSeriesPanel2 panel, final SelectHandler handler, final Callback accountFilter,
            final SidecarSideLocation location) {
        final OptionSelectorSidecar sidecar = new OptionSelectorSidecar(panel, positionModel, anchor, handler, location);
        sidecar.attach(SidecarType.OPTION_SELECTOR, frame instanceof JFrame ? (JFrame) frame : null, container);
        sidecar.open();
        if (accountFilter != null) {
            accountFilter.execute(sidecar);
        }
        return sidecar;
    }

    /** Opens a selector for the panel beside the window of the select menu's anchor. */
    public static OptionSelectorSidecar openForMenu(final OptionSeriesPanel2 panel, final Component anchor,
            final Callback<SidecarContent> accountFilter) {
        final Window owner = anchor == null ? null : SwingUtilities.getWindowAncestor(anchor);
        return open(null, owner instanceof Frame ? (Frame) owner : null, null, anchor, panel, null, accountFilter, null);
    }

    public OptionSeriesPanel2 getPanel() {
        return panel;
    }

    public PositionModel getPositionModel() {
        return positionModel;
    }

    public Component getAnchor() {
        return anchor;
    }

    public SelectHandler getHandler() {
        return handler;
    }

    public SidecarSideLocation getSideLocation() {
        return location;
    }

    @Override
    public void open() {
        if (window == null) {
            window = new OptionSelectorWindow(this);
        }
        window.setVisible(true);
        onActivate();
        fireStateChanged(SidecarState.OPENED, window.isTooSmall());
    }

    @Override
    public void activate(final boolean focus, final boolean toFront) {
        open();
        if (toFront) {
            window.toFront();
        }
        if (focus) {
            requestFocusInWindow();
        }
    }

    @Override
    public void onDeactivate() {
        if (window != null && window.isVisible()) {
            window.setVisible(false);
        }
    }

    /** The selector's frame went away: the selector closes with it. */
    public void onCloseWindow() {
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (window != null) {
            window.dispose();
            window = null;
        }
        panel.clearSelectorPanel();
    }
}
