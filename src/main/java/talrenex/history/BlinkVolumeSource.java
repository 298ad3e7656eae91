package talrenex.history;

import norrivio.attribs.history.CompletedEventType;

/**
 * Tells how loudly a page should blink for the completed events that came in.
 */
public interface BlinkVolumeSource {
    BlinkVolume getBlinkVolume(CompletedEventType[] events);

    /** Forgets the events seen so far. */
    void reset();
}
