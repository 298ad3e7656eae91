package feature.company;

import jutils.Log;

/**
 * Shows the company search's new notice in the search window's search bar.
 */
class NoticeUpdater implements Runnable {
    final CompanyTickerSearchWindow window;

    NoticeUpdater(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        Log.runLater(new Runnable() {
            @Override
            public void run() {
                window.updateMessagePane();
            }
        });
    }
}
