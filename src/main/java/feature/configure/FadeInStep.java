package feature.configure;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * One tick of the hotkey popup's fade-in: the snapshot of the panel is shown more opaque at each
 * tick; after the last one the live panel takes its place in the popup layer and gets the focus.
 */
class FadeInStep implements ActionListener {
    /** Ticks of a fade; at 50 ms a tick the fade takes a quarter of a second. */
    static final int STEPS = 5;

    final HotkeyPopupPanel owner;
    final BufferedImage image;
    final JLayeredPane layeredPane;

    FadeInStep(HotkeyPopupPanel owner, BufferedImage image, JLayeredPane layeredPane) {
        this.owner = owner;
        this.image = image;
        this.layeredPane = layeredPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int step = HotkeyPopupPanel.incrementFadeStep(this.owner);
        JLabel snapshot = HotkeyPopupPanel.getSnapshotLabel(this.owner);
        if (step == 0) {
            this.layeredPane.add(snapshot, JLayeredPane.POPUP_LAYER);
        }
        if (step < STEPS) {
            snapshot.setIcon(new ImageIcon(faded(this.image, (step + 1) / (float) STEPS)));
            snapshot.repaint();
            return;
        }
        HotkeyPopupPanel.getAnimationTimer(this.owner).stop();
        this.layeredPane.remove(snapshot);
        this.layeredPane.add(this.owner, JLayeredPane.POPUP_LAYER);
        this.layeredPane.revalidate();
        this.layeredPane.repaint();
        this.owner.requestFocusInWindow();
    }

    /** The image drawn at the given opacity, from 0 (invisible) to 1. */
    static BufferedImage faded(BufferedImage image, float alpha) {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = result.createGraphics();
        g.setComposite(AlphaComposite.SrcOver.derive(Math.max(0f, Math.min(1f, alpha))));
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return result;
    }
}
