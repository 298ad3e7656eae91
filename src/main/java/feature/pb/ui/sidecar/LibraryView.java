package feature.pb.ui.sidecar;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import veldaren.sidecar.SidecarView;

/**
 * The library sidecar's view: its templates in a scroll pane.
 */
public class LibraryView implements SidecarView {
    private final JScrollPane scrollPane;

    public LibraryView(JComponent templates) {
        this.scrollPane = new JScrollPane(templates);
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }
}
