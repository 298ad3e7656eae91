package feature.company;

/**
 * Takes what went wrong while the company search window loaded its contracts: the notice shown
 * beside its search field.
 */
class MessageSink {
    final CompanyTickerSearchWindow window;

    MessageSink(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    void onError(String message) {
        jutils.Log.warn(CompanyTickerSearchWindow.windowName + ": " + message);
        SearchMessages.getInstance().post(message);
    }
}
