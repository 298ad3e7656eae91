package veldaren.massedit;

/**
 * Listens to the limit and stop sections of a buy-side order panel.
 */
class NewsSection {
    final OrderSidePanel panel;

    NewsSection(OrderSidePanel panel) {
        this.panel = panel;
    }
}
