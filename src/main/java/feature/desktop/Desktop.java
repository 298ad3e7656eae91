package feature.desktop;

import javax.swing.JPanel;

/**
 * The desktop component that holds the tiles and the tabs of a workspace.
 */
public class Desktop extends JPanel {
    private static final long serialVersionUID = 1L;

    private final transient DesktopWorkspace workspace = new DesktopWorkspace();

    public DesktopWorkspace getWorkspace() {
        return workspace;
    }
}
