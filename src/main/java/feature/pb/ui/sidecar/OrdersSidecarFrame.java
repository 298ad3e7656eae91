package feature.pb.ui.sidecar;

import feature.font.FontType;

import javax.swing.JFrame;

/**
 * The window an orders sidecar shows in: its font size and the session the sidecar binds its
 * previews under.
 */
public class OrdersSidecarFrame extends JFrame {
    private final FontType fontType;
    private final String session;

    public OrdersSidecarFrame(String title, FontType fontType, String session) {
        super(title);
        this.fontType = fontType;
        this.session = session;
    }

    public FontType getFontType() {
        return fontType;
    }

    public String getSession() {
        return session;
    }
}
