package veldaren.massedit;

import pelbetec.order.PriceSection;

/**
 * Listens to the limit and stop sections of a buy-side order panel: a change there is mirrored to
 * the sell side.
 */
class PriceSectionListener implements PriceSection.SectionListener {
    final OrderSidePanel panel;

    PriceSectionListener(OrderSidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSectionChanged(PriceSection section) {
        OrderSidePanel.ownerOf(panel).syncPriceFields();
    }
}
