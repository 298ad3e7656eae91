package feature.demo;

import java.awt.Graphics;

import javax.swing.JRootPane;

/** The root pane of the demo popup window: draws the popup's image under its buttons. */
final class PopupRootPane extends JRootPane {
    private static final long serialVersionUID = 1L;

    private final DemoPopupWindow owner;

    PopupRootPane(DemoPopupWindow owner) {
        this.owner = owner;
        setOpaque(true);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        final DemoPopup popup = DemoPopupWindow.getPopup(owner);
        if (popup != null) {
            g.drawImage(popup.getImage(), 0, 0, getWidth(), getHeight(), this);
        }
    }
}
