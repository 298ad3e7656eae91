/*
 * Puts every new tab first, at index 0, and reports itself as not allowed.
 */
package trader.tab;

final class FixedZeroPlacement extends TabPlacement {

    @Override
    public int place(final TabEvent hostWindow, final Tabable newTab, final int desiredIndex) {
        return 0;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
