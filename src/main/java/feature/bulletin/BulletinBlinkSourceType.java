package feature.bulletin;

import java.util.concurrent.atomic.AtomicInteger;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;
import talrenex.history.BlinkVolumeSource;

/**
 * The sources of bulletins whose buttons blink while they hold bulletins the user has not seen:
 * the server's bulletins and the stock loan (SLB) bulletins. Acting on a source (onAction) marks
 * its bulletins seen, and it stops blinking.
 */
public enum BulletinBlinkSourceType implements BlinkVolumeSource {
    BULLETINS,
    SLB;

    private final AtomicInteger unseen = new AtomicInteger();

    /** A bulletin came in: the source blinks until it is acted on. */
    public void onBulletin() {
        unseen.incrementAndGet();
    }

    /** The user acted on the source's button: its bulletins count as seen. */
    public void onAction() {
        reset();
    }

    /** Loud while bulletins are unseen, whatever completed events came in. */
    @Override
    public BlinkVolume getBlinkVolume(CompletedEventType[] events) {
        return unseen.get() > 0 ? BlinkVolume.LOUD : BlinkVolume.NONE;
    }

    @Override
    public void reset() {
        unseen.set(0);
    }
}
