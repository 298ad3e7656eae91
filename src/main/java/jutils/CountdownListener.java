package jutils;

import com.ib.support.indicator.AlarmListener;

/**
 * Listener which calls down to another listener given a numeric threshold
 */
public class CountdownListener implements AlarmListener {
    /**
     * the number of calls after which the delegate is notified
     */
    private final int targetCount;
    /**
     * the number of current calls to listener that have been made
     */
    private int eventCount = 0;
    /**
     * the listener
     */
    private final AlarmListener delegate;
    /**
     * if the countdown has been triggered true, otherwise false
     */
    private boolean fired;
    
    public boolean isFired() {
        return fired;
    }

    /**
     * @param targetCount the number of listener calls after which the delegate is notified
     * @param aListener the delegate notified once the target count is reached
     */
    public CountdownListener(int targetCount, AlarmListener aListener) {
        this.delegate = aListener;
        this.targetCount = targetCount;
        // A targetCount of 0 notifies the delegate here, during construction.
        checkThreshold();
    }

    @Override
    public void alarmFired(int val) {
      eventCount++;
      // The delegate fires only when the count equals the target exactly, so it fires at most
      // once. A negative target never fires.
      checkThreshold();
    }

    private void notifyDelegate() { 
        // The delegate always receives 0, not the value passed to alarmFired.
        delegate.alarmFired(0);
    }
    
    /**
     * notifies the delegate once eventCount equals targetCount
     */
    private void checkThreshold() {
        if (eventCount == targetCount)
        {
            fired = true;
            notifyDelegate();
        }
    }
}
