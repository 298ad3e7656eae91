package feature.calendars.unified.ui;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarGeometry;
import veldaren.sidecar.SidecarPlacement;

/**
 * The popup a calendar shows its events in, placed where its placement puts it: it has no frame to
 * close it by, and hides as it loses the focus. Its events' white text stands on the background
 * that the dark theme gives the calendar, in either theme.
 */
public class CalendarPopup extends SidecarDialog {

    private static final long serialVersionUID = 1L;

    private static final Color BACKGROUND = new Color(0x1E1E1E);

    public CalendarPopup(Window owner, SidecarPlacement placement) {
        super(owner, new PlacementGeometry(owner, placement));
        getContentHost().getScrollPane().getViewport().setBackground(BACKGROUND);
        addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                hideSidecar();
            }
        });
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
