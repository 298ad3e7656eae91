/*
 * Reschedules the model's refresh task unless ExerciseModel.isRefreshing reports true for it.
 */
package trader.exercise.data;

class RefreshTask implements Runnable {

    final ExerciseModel owner;

    RefreshTask(ExerciseModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ExerciseModel.isRefreshing(owner)) return;
        owner.scheduleRefresh(ExerciseModel.getRefreshTask(owner));
    }

}
