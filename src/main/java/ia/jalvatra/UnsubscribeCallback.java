package ia.jalvatra;

/** Unsubscribes the observer's record on the client executor. */
class UnsubscribeCallback implements Runnable {
    final RecObserver observer;

    UnsubscribeCallback(RecObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RecObserver.doUnsubscribeRecord(observer);
    }
}
