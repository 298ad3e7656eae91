package feature.configure;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * One tick of the hotkey popup's fade-out: the live panel is swapped for its snapshot, which is
 * shown less opaque at each tick; after the last one it is removed and the focus goes back to
 * where it was before the popup appeared.
 */
class FadeOutStep implements ActionListener {
    final HotkeyPopupPanel owner;
    final BufferedImage image;
    final JLayeredPane layeredPane;

    FadeOutStep(HotkeyPopupPanel owner, BufferedImage image, JLayeredPane layeredPane) {
        this.owner = owner;
        this.image = image;
        this.layeredPane = layeredPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int step = HotkeyPopupPanel.incrementFadeStep(this.owner);
        JLabel snapshot = HotkeyPopupPanel.getSnapshotLabel(this.owner);
        if (step == 0) {
            this.layeredPane.remove(this.owner);
            this.layeredPane.add(snapshot, JLayeredPane.POPUP_LAYER);
        }
        if (step < FadeInStep.STEPS) {
            snapshot.setIcon(new ImageIcon(FadeInStep.faded(this.image, (FadeInStep.STEPS - step - 1) / (float) FadeInStep.STEPS)));
            this.layeredPane.repaint();
            return;
        }
        HotkeyPopupPanel.getAnimationTimer(this.owner).stop();
        this.layeredPane.remove(snapshot);
        this.layeredPane.repaint();
        Component previous = HotkeyPopupPanel.getPreviousFocus(this.owner);
        if (previous != null) {
            previous.requestFocusInWindow();
        }
    }
}
