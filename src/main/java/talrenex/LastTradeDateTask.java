package talrenex;

/**
 * Applies the last trade date that the contract's definitions told to the execution that asked.
 */
class LastTradeDateTask implements Runnable {
    final LastTradeDateHandler handler;
    final String date;

    LastTradeDateTask(LastTradeDateHandler handler, String date) {
        this.handler = handler;
        this.date = date;
    }

    @Override
    public void run() {
        handler.account.setLastTradeDate(date);
    }
}
