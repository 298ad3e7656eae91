/*
 * Places tabs exactly as appendAtEnd does, but reports itself as not allowed.
 */
package trader.tab;

final class DelegatingPlacement extends TabPlacement {

    @Override
    public int place(final TabEvent hostWindow, final Tabable newTab, final int desiredIndex) {
        return appendAtEnd.place(hostWindow, newTab, desiredIndex);
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
