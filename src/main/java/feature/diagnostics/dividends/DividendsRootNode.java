package feature.diagnostics.dividends;

import feature.diagnostics.CollectionNode;

/**
 * Root of the dividends tree: the packages and the schedules, built anew on each refresh.
 */
class DividendsRootNode extends CollectionNode<CollectionNode> {

    DividendsRootNode() {
        super(null);
    }

    void refresh() {
        children.clear();
        children.add(new DividendPackagesGroup(this));
        children.add(new DividendSchedulesGroup(this));
    }

    @Override
    public String toString() {
        return "Dividends";
    }
}
