package ia.jalvatra;

/** Subscribes the observer's record on the client executor. */
class SubscribeRecordTask implements Runnable {
    final RecObserver observer;

    SubscribeRecordTask(RecObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RecObserver.doSubscribeRecord(observer);
    }
}
