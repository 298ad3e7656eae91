package feature.pb.ui.sidecar;

import veldaren.zippy.Zippy;
import veldaren.zippy.ZippyContainer;
import veldaren.zippy.ZippySection;

/**
 * One section of the template sidecar: its filter rows under a title that folds them; the
 * sidecar is laid out again when it folds.
 */
@SuppressWarnings("serial")
class SectionPane extends ZippySection<SidecarFilterPanel> {

    SectionPane(TemplateSidecar sidecar, ZippyContainer sections, String title, SidecarFilterPanel content, Zippy.ZippyState state) {
        super(title, content, state);
        setForeground(sidecar.getForegroundColor());
        addChangeListener(e -> {
            sections.revalidate();
            sidecar.refreshView();
        });
    }
}
