package feature.pb.ui.sidecar;

import java.awt.Component;

import javax.swing.JScrollPane;

import veldaren.zippy.ZippyContainer;

/**
 * Scrolls the template sidecar's sections up and down; the corner, when given, stands in the
 * upper right.
 */
@SuppressWarnings("serial")
class SectionScrollPane extends JScrollPane {

    SectionScrollPane(TemplateSidecar sidecar, ZippyContainer sections, Component corner) {
        super(sections, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
        getViewport().setBackground(sidecar.getBackgroundColor());
        if (corner != null) {
            setCorner(UPPER_RIGHT_CORNER, corner);
        }
    }
}
