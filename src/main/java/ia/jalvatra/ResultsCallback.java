package ia.jalvatra;

/** Subscribes the observer's record on the client executor. */
class ResultsCallback implements Runnable {
    final RecObserver observer;

    ResultsCallback(RecObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RecObserver.doSubscribeRecord(observer);
    }
}
