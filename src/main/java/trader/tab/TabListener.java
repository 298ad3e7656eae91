package trader.tab;

public interface TabListener {
    /**
     * Called with the affected tab; having one method, it can be given as a lambda.
     */
    void onTab(Tabable tab);
}
