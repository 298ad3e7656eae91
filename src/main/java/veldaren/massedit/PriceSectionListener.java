package veldaren.massedit;

import pelbetec.order.AccountData;

/**
 * Listens to the limit and stop sections of a buy-side order panel: a change there is mirrored to
 * the sell side.
 */
class PriceSectionListener implements AccountData.SectionListener {
    final OrderSidePanel panel;

    PriceSectionListener(OrderSidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSectionChanged(AccountData section) {
        OrderSidePanel.ownerOf(panel).syncPriceFields();
    }
}
