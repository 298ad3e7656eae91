/*
 * Runs a job in repeated slices until a target amount is reached, pacing the slices through an
 * ActivityTimer created with this object. start checks limit and slice, then activates the timer.
 * Each run call either finishes, or picks a slice size, clamps it so progress cannot pass the
 * limit, hands it to executeSlice and schedules the timer again after a computed delay. Subclasses
 * report completed work through addProgress, which moves the status to FINISHED once the limit is
 * reached. Slice size and delay can each vary randomly by a percentage.
 */
package jutils;

import java.util.Random;

import ji18n.Language;
import twslaunch.jutils.thread.ActivityTimer;

public abstract class TimeSliceManager implements Runnable {

    public static final Random random = new Random();
    private static final String startedAlreadyMessage = Language.get("started_already");

    private static final String startingMessage = Language.get("starting");
    private static final String finishedMessage = Language.get("finished");
    private static final String stoppedMessage = Language.get("stopped_by_user");
    public static final String invalidParamsMessage = Language.get("invalid_time_slice_parameters");

    private final ActivityTimer scheduler;
    /**
     * Once FINISHED, setStatus ignores every change, so only reset leaves that state.
     */
    private AbstractTimeSliceManager.STATUS status = AbstractTimeSliceManager.STATUS.INACTIVE;

    /**
     * Integer.MAX_VALUE means unset; isWithinLimit rejects it, so start fails until a real limit
     * is set.
     */
    private int limit = Integer.MAX_VALUE;
    private int progress;
    private int slice;
    private int delay;
    private int sliceJitter;
    private int delayJitter;

    protected abstract void executeSlice(int sliceSize);

    protected abstract void onStatusChanged(AbstractTimeSliceManager.STATUS status);

    public int getLimit() {
        return limit;
    }

    public int getSlice() {
        return slice;
    }

    public int getProgress() {
        return progress;
    }

    public int getRemaining() {
        return limit - progress;
    }

    public int getDelay() {
        return delay;
    }

    public int getSliceJitter() {
        return sliceJitter;
    }

    public int getDelayJitter() {
        return delayJitter;
    }

    public AbstractTimeSliceManager.STATUS getStatus() {
        return status;
    }


    public synchronized void setLimit(int limit) {
        this.limit = limit;
    }

    public synchronized void setSlice(int slice) {
        this.slice = slice;
    }

    public synchronized void setDelay(int delay) {
        this.delay = delay;
    }

    public void setSliceJitter(int sliceJitter) {
        this.sliceJitter = sliceJitter;
    }

    public void setDelayJitter(int delayJitter) {
        this.delayJitter = delayJitter;
    }

    protected TimeSliceManager() {
        scheduler = ActivityTimer.create(this);
    }

    public boolean start(boolean userRequested) {
        boolean confirmed = true;
        String message = "";

        // Invalid limit or slice makes start return false with invalidParamsMessage.
        if (!isWithinLimit(limit, slice)) {
            confirmed = false;
            message = invalidParamsMessage;
        } else if (confirmed) {
            if (isFinished()) {
                confirmed = false;
                message = finishedMessage;
            }
        }

        // Only INACTIVE or STOPPED start the scheduler. STARTED just reports that it has already
        // started.
        if (confirmed) {
            if (status == AbstractTimeSliceManager.STATUS.INACTIVE || status == AbstractTimeSliceManager.STATUS.STOPPED) {
                setStatus(AbstractTimeSliceManager.STATUS.STARTED);
                message = startingMessage;
                scheduler.setActive(true);
                scheduler.start();
            } else {
                message = startedAlreadyMessage;
            }
        }
        // Messages go to onStatusMessage only for user requests, but the return value still tells
        // any caller whether the start was accepted.
        if (userRequested) {
            onStatusMessage(message);
        }
        return confirmed;
    }


    public synchronized void stop(boolean userRequested) {
        scheduler.stop();
        // A non-user stop leaves the status alone, since run has already set FINISHED before
        // calling stop(false).
        if (userRequested) setStatus(AbstractTimeSliceManager.STATUS.STOPPED);
        onStatusMessage(userRequested ? stoppedMessage : finishedMessage);
    }


    @Override
    public synchronized void run() {
        boolean isDone = isDone();

        if (isDone) {
            setStatus(AbstractTimeSliceManager.STATUS.FINISHED);
            this.stop(false);
            return;
        }
        int nextSlice = computeSlice();
        // never run past the limit
        if (Math.abs(progress + nextSlice) > Math.abs(limit))
            nextSlice = limit - progress;

        // Gets the clamped size: with limit 100, progress 90 and slice 25, the sum 115 exceeds
        // 100, so executeSlice receives 10.
        executeSlice(nextSlice);
        // run never adds progress itself; unless the subclass calls addProgress, isDone never
        // becomes true.
        scheduler.schedule((int) computeDelay());
    }

    protected void onStatusMessage(String message) {
    }

    public boolean isFinished() {
        return status == AbstractTimeSliceManager.STATUS.FINISHED;
    }

    public void addProgress(int increment) {
        progress += increment;
        Log.v("increment " + increment + " executed " + progress);
        if (isDone()) {
            // Assigned directly instead of through setStatus, but listeners are still told through
            // onStatusChanged.
            status = AbstractTimeSliceManager.STATUS.FINISHED;
            onStatusChanged(status);
        }
    }

    public int getProgressPercent() {
        // Truncates toward zero, for example progress 33 of limit 200 gives 16.
        return (int) (100D * progress / limit);
    }

    public int getSlicePercent() {
        return (int) (100D * slice / limit);
    }


    protected int computeSlice() {
        // A jitter of 0 or less returns the exact slice.
        return sliceJitter > 0 ?
                (int) applyJitter(slice, sliceJitter) :
                slice;
    }

    protected long computeDelay() {
        return delayJitter > 0 ?
                applyJitter(delay, delayJitter) :
                delay;
    }

    public void setStatus(AbstractTimeSliceManager.STATUS status) {
        if (this.status == status) return;
        if (isFinished()) return;
        this.status = status;
        onStatusChanged(this.status);
    }

    public void reset() {
        status = AbstractTimeSliceManager.STATUS.INACTIVE;
        limit = Integer.MAX_VALUE;
        slice = 0;
        progress = 0;
    }

    // varies base randomly by up to jitterPercent percent either way
    private static long applyJitter(long base, int jitterPercent) {
        // nextInt gives 0 to 2*jitterPercent, so the factor runs from +jitterPercent down to
        // -jitterPercent. With base 200 and jitter 10, the result lies between 180 and 220.
        // Because base/100 is integer division, bases under 100 get no jitter.
        return base + (jitterPercent - random.nextInt(1 + jitterPercent * 2)) * (base / 100);
    }

    public static boolean isWithinLimit(int limit, int slice) {
        if (limit == Integer.MAX_VALUE)
            return false;
        if (slice == Integer.MAX_VALUE)
            return false;

        // The long product avoids int overflow and is positive only when both values are nonzero
        // with the same sign, so limit -50 with slice -10 passes, while zero or mixed signs fail.
        if ((long) limit * slice <= 0)
            return false;
        return Math.abs(slice) <= Math.abs(limit);
    }

    /** A slice amount is valid when set and positive. */
    public static boolean isValidSlice(int slice) {
        return slice != Integer.MAX_VALUE && slice > 0;
    }

    /** A time range is valid when its start comes before its end. */
    public static boolean isValidRange(long start, long end) {
        return start < end;
    }

    // The controllers name the settings in their own terms: the total amount is the limit, the
    // slice amount the slice, the interval the delay, and the pauses the jitters.
    private long startTime;

    /**
     * startTime is only stored and returned; no other method here reads it.
     */
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getTotalAmount() { return getLimit(); }
    public void setTotalAmount(int amount) { setLimit(amount); }
    public int getRemainingAmount() { return getRemaining(); }
    public void setSliceAmount(int amount) { setSlice(amount); }
    public void setInterval(int interval) { setDelay(interval); }
    /**
     * The long pause sets the delay jitter and the short pause sets the slice jitter, both as
     * percentages.
     */
    public void setLongPause(int percent) { setDelayJitter(percent); }
    public void setShortPause(int percent) { setSliceJitter(percent); }
    public boolean isStarted() { return getStatus() == AbstractTimeSliceManager.STATUS.STARTED; }

    public static boolean isValidLimit(int limit) {
        if (limit == Integer.MAX_VALUE) return false;
        return limit > 0;
    }

    protected boolean isDone() {
        // Compares magnitudes, so a negative limit is reached as progress counts down, and a limit
        // of 0 counts as done at once.
        return isFinished() || Math.abs(progress) >= Math.abs(limit);
    }
}
