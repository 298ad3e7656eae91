/*
 * Runnable that saves commission records when a save is pending, keeps the longest save time on
 * the owner, and asks the owner to schedule the next run while more work remains. It depends on
 * the owner setting the pending reference before the task runs.
 */
package talrenex;

import jutils.Log;

/** Saves daily commission records to file. */
class DailyCommissionSaver implements Runnable {

    final CommissionRecords owner;

    DailyCommissionSaver(final CommissionRecords owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null pending value means there is nothing to save, and the run then does nothing.
        if (CommissionRecords.getPending(owner).get() != null) {
            final long start = System.currentTimeMillis();
            final String recordsSnapshot = CommissionRecords.saveRecords(owner);
            if (recordsSnapshot != null) {
                final long completionTime = System.currentTimeMillis() - start;
                // Keeps the maximum: a 120 ms save after a stored 80 ms replaces it, while a 50 ms
                // save leaves it unchanged.
                if (completionTime > CommissionRecords.getMaxDuration(owner)) {
                    CommissionRecords.setMaxDuration(owner, completionTime);
                }
                Log.logf("Save daily commission records to file %s; Time spent on %s took %s ms", //
                        CommissionRecords.getFile(owner), recordsSnapshot, System.currentTimeMillis() - start);
            }
            // Cleared whether or not saveRecords returned a snapshot.
            CommissionRecords.getPending(owner).set(null);

            if (CommissionRecords.hasMore(owner)) {
                CommissionRecords.scheduleNext(owner);
            }
        }
    }
}
