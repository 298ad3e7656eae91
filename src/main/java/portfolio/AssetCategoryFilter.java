package portfolio;

import jalrotor.portfolio.SecTypeCategory;

import jutils.Acceptor;

/**
 * Accepts every category except Other and Combo.
 */
final class AssetCategoryFilter implements Acceptor<SecTypeCategory> {
    @Override
    public boolean accept( SecTypeCategory t) {
        return t != SecTypeCategory.Other && t != SecTypeCategory.Combo;
    }
}
