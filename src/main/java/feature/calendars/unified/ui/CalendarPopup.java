package feature.calendars.unified.ui;

import java.awt.Point;
import java.awt.Window;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarGeometry;
import veldaren.sidecar.SidecarPlacement;

/**
 * The popup a calendar shows its events in, placed where its placement puts it.
 */
public class CalendarPopup extends SidecarDialog {

    private static final long serialVersionUID = 1L;

    public CalendarPopup(Window owner, SidecarPlacement placement) {
        super(owner, new PlacementGeometry(owner, placement));
    }

    /** Puts the popup where the placement says. */
    private static final class PlacementGeometry extends SidecarGeometry {
        private final SidecarPlacement placement;

        PlacementGeometry(Window owner, SidecarPlacement placement) {
            super(owner);
            this.placement = placement;
        }

        @Override
        public Point computeLocation(SidecarDialog dialog) {
            placement.place(dialog);
            return dialog.getLocation();
        }
    }
}
