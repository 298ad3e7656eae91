package feature.ui.popup;

import java.awt.Color;

import jutils.thread.ComponentAnimation;

/**
 * Fades the balloon's body and shadow in; when done, the text fades in.
 */
class FadeInAnimation extends ComponentAnimation<BalloonPopup> {
    final BalloonPopup owner;

    FadeInAnimation(BalloonPopup owner, BalloonPopup balloon, int duration, int interval) {
        super(balloon, duration, interval);
        this.owner = owner;
    }

    @Override
    protected void onStart() {
        getComponent().setVisible(true);
    }

    @Override
    protected void render(double progress) {
        float alpha = (float) Math.max(0, Math.min(1, progress));
        BalloonPopup.setFillColor(owner, new Color(1.0F, 1.0F, 200 / 255.0F, alpha));
        BalloonPopup.setShadowColor(owner, new Color(0.0F, 0.0F, 0.0F, 0.5F * alpha));
        BalloonPopup.repaintOwner(owner);
    }

    @Override
    protected void onStop() {
        BalloonPopup.getFadeTimer(owner).reset();
    }
}
