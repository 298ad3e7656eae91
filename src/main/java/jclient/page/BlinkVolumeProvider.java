/*
 * Computes how strongly the completed-orders button should blink for a batch of event types,
 * reading the completed and flagged type sets and the filters kept by a CompletedEventsBase, and
 * passes reset requests back to it.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;
import talrenex.history.BlinkVolumeSource;

class BlinkVolumeProvider implements BlinkVolumeSource {

    final CompletedEventsBase instance;
    
    BlinkVolumeProvider(CompletedEventsBase instance) {
        this.instance = instance;        
    }

    @Override
    public BlinkVolume getBlinkVolume(CompletedEventType[] events) {
        // Stays NONE unless some event is among the recorded completed types. Each recorded,
        // visible type raises it to QUIET, and the first flagged one returns LOUD at once. E.g.
        // [A, B] with A recorded but not flagged and B flagged gives LOUD.
        BlinkVolume result = BlinkVolume.NONE;
        // The enum filter's hidden check is applied only while the day-of-week filter is active.
        boolean useFilter = instance.dayOfWeekFilter.isActive();
        for (CompletedEventType event : events) {
            if (CompletedEventsBase.getCompletedTypes(instance).contains(event)) {
                // Types hidden by the active filter do not blink.
                if (useFilter && instance.enumFilter.isHidden(event)) {
                    continue;
                }
                boolean flagged = CompletedEventsBase.getFlaggedTypes(instance).contains( event);
                if (flagged) {
                    result = BlinkVolume.LOUD;
                    break;
                }
                result = BlinkVolume.QUIET;
            }
        }
        return result;
    }

    @Override
    public void reset() {
        // Clears both type sets and refreshes the button's blink state.
        instance.resetState();
    }

}
