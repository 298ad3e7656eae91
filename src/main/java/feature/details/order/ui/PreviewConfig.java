package feature.details.order.ui;

/**
 * What an order preview is shown for; its title names it.
 */
public enum PreviewConfig {
    HEDGING("Hedge Order");

    private final String title;

    PreviewConfig(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
