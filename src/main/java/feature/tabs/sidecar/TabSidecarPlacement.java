/*
 * Positions the tab sidecar against a content column's header. The anchor comes from the header
 * bounds, the side from the space around that anchor, and the panel location is nudged left on
 * some sides. Whether the guard state is set changes the choice: with it, all four sides are
 * tried; without it, only top or bottom.
 */
package feature.tabs.sidecar;

import veldaren.sidecar.SidecarPlacement;
import feature.tabs.ContentColumn;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.WindowFadeAnimation;

class TabSidecarPlacement extends SidecarPlacement {

    private final ContentColumn column;

    public TabSidecarPlacement(Window parentWindow, ContentColumn column) {
        super(parentWindow);
        this.column = column;
    }

    @Override
    public Rectangle computeAnchorBounds() {
        Rectangle rect;
        
        // Any exception while reading the header bounds falls back to the default anchor; the
        // bounds are copied so the shift below changes only the copy.
        try {
            rect = column.getHeaderBounds();
            rect = new Rectangle(rect);
            // place the anchor 33 px left of the header's centre
            rect.x = rect.x - (33 - rect.width / 2);
            // Example: a header at x=100 with width 80 gives x = 100 - (33 - 40) = 107, which is
            // its centre 140 minus 33.
            rect.y = rect.y + 2;
        } catch (Exception ex) {
            rect = super.computeAnchorBounds();
        }
        
        return rect;
    }

    

    /**
     * Shifts the default location 30 px left when the panel is on top, and also when it is on the
     * bottom while the guard state is set.
     */
    @Override
    public Point getPanelLocation(SidecarContent panel) {
        Point p = super.getPanelLocation(panel);
        
        SidecarSideLocation loc = getSideLocator().getSide(panel);

        boolean creationMode = TabSidecarWindow.getGuardState() != null;
        
        SidecarSideLocation zz = SidecarSideLocation.TOP;
        
        if (loc == zz) {
            p.x -= 30;
        } else {
            SidecarSideLocation yy = SidecarSideLocation.BOTTOM;
            
            if (creationMode && loc == yy) {
                p.x -= 30;
            }
        }
        
        return p;
    }

    @Override
    public int getGap(SidecarContent panel) {
        return 5 + 5;
    }

    /**
     * With the guard state set, tries top, bottom, right, then left, and takes the first side
     * where panel plus offset fits on screen (left also needs 10 px more). If none fits, the
     * anchor's position against screen height picks top or bottom. Example: anchor y=300, panel
     * height 200, offset 10, screen y=0 gives 90 > 0, so TOP.
     */
    @Override
    protected SidecarSideLocation chooseSide(SidecarContent panel) {
        Rectangle anchorBounds = getAnchorBounds();

        Rectangle parentBounds = getScreenBounds();

        Dimension panelSize = getContentSize(panel);

        boolean touchMode = TabSidecarWindow.getGuardState() != null;

        int offset = getOffset();

        if (touchMode) {
            if (anchorBounds.y - panelSize.height - offset > parentBounds.y) {
                    return SidecarSideLocation.TOP;
            }
            
            // These two checks compare the anchor's far edge plus the panel against the parent's
            // bottom or right edge.
            if ( anchorBounds.y + anchorBounds.height + panelSize.height + offset < parentBounds.y + parentBounds.height) {
                    return SidecarSideLocation.BOTTOM;
            }
            
            if ( anchorBounds.x + anchorBounds.width + panelSize.width + offset < parentBounds.x + parentBounds.width) {
                    return SidecarSideLocation.RIGHT;
            }
            
            if ( anchorBounds.x - panelSize.width - offset - 10 > parentBounds.x) {
                    return SidecarSideLocation.LEFT;
            }
            
            if (anchorBounds.y  > parentBounds.height - anchorBounds.height) {
                return SidecarSideLocation.TOP;
            }

            return SidecarSideLocation.BOTTOM;

        } else {
            // Without the guard state it chooses top only if the panel fits above, and otherwise
            // bottom even if the panel overflows there.
            if (anchorBounds.y - panelSize.height - offset > parentBounds.y) {
                    return SidecarSideLocation.TOP;
            }

            return SidecarSideLocation.BOTTOM;
        }
        
        
    }

    @Override
    public WindowFadeAnimation.WindowFadeAnimationSpeed getFadeSpeed() {
        return WindowFadeAnimation.WindowFadeAnimationSpeed.FASTEST;
    }


}
