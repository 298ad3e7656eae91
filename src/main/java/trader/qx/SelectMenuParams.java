package trader.qx;

import java.awt.Component;
import java.awt.Frame;

import jclient.PositionModel;

import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarSideLocation;

/**
 * Where a select menu's option selector opens: the sidecar container and frame, the page whose
 * positions it serves, the component it sits beside and the side it opens on.
 */
public class SelectMenuParams {
    private final SidecarContainer container;
    private final Frame frame;
    private final PositionModel positionModel;
    private final Component component;
    private final SidecarSideLocation location;

    public SelectMenuParams(SidecarContainer container, Frame frame, PositionModel positionModel, Component component,
            SidecarSideLocation location) {
        this.container = container;
        this.frame = frame;
        this.positionModel = positionModel;
        this.component = component;
        this.location = location;
    }

    public SidecarContainer getContainer() {
        return container;
    }

    public Frame getFrame() {
        return frame;
    }

    public PositionModel getPositionModel() {
        return positionModel;
    }

    public Component getComponent() {
        return component;
    }

    public SidecarSideLocation getSideLocation() {
        return location;
    }
}
