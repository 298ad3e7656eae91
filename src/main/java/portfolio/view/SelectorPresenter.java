package portfolio.view;

import jalrotor.def.AccountSpec;

/**
 * Shows in the view selectors which account their views group: the tooltip names the account,
 * and a selector that is hidden and labelled becomes visible again only through the panel.
 */
class SelectorPresenter {
    private final AccountViewSelector[] selectors;

    SelectorPresenter(AccountViewSelector partitionSelector, AccountViewSelector accountSelector, AccountViewSelector groupSelector) {
        selectors = new AccountViewSelector[] { partitionSelector, accountSelector, groupSelector };
    }

    /** Names the account in the visible selectors' tooltips when labelled, else clears them. */
    void update(AccountSpec spec, boolean labelled) {
        String tip = labelled && spec != null ? spec.toString() : null;
        for (AccountViewSelector selector : selectors) {
            if (selector.isVisible()) {
                selector.setToolTipText(tip);
            }
        }
    }
}
