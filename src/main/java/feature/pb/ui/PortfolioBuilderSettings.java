package feature.pb.ui;

/**
 * The user's portfolio builder settings: whether a blank template is opened for editing when no
 * library shows the current one.
 */
public class PortfolioBuilderSettings {
    private boolean autoEditEnabled;

    public boolean isAutoEditEnabled() {
        return autoEditEnabled;
    }

    public void setAutoEditEnabled(boolean autoEditEnabled) {
        this.autoEditEnabled = autoEditEnabled;
    }
}
