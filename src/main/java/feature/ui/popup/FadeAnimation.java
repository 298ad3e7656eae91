package feature.ui.popup;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import jutils.thread.ComponentAnimation;

/**
 * Fades the balloon's text in; when done, the text pane itself shows so its links can be clicked.
 */
class FadeAnimation extends ComponentAnimation<BalloonPopup> {
    final BalloonPopup owner;

    FadeAnimation(BalloonPopup owner, BalloonPopup balloon, int duration, int interval) {
        super(balloon, duration, interval);
        this.owner = owner;
    }

    @Override
    protected void render(double progress) {
        BufferedImage backBuffer = BalloonPopup.getBackBuffer(owner);
        Graphics2D g = backBuffer.createGraphics();
        try {
            g.setRenderingHints(BalloonPopup.getRenderingHints(owner));
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(0, 0, backBuffer.getWidth(), backBuffer.getHeight());
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) Math.max(0, Math.min(1, progress))));
            g.drawImage(BalloonPopup.getTextImage(owner), 0, 0, null);
        } finally {
            g.dispose();
        }
        BalloonPopup.setTextVisible(owner, true);
        owner.repaint();
    }

    @Override
    protected void onStop() {
        BalloonPopup.getTextPane(owner).setVisible(true);
        owner.repaint();
    }
}
