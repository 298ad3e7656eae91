/*
 * Refreshable adapter that forwards each refresh to its FyiPopup.
 */
package feature.fyi;

class FyiCallback implements Refreshable {
    final FyiPopup owner;

    FyiCallback(FyiPopup fyiPopup) {
        this.owner = fyiPopup;
    }

    @Override // feature.fyi.Refreshable
    public void refresh() {
        this.owner.refresh();
    }
}
