package feature.probabilitylab.positions;

/**
 * What the lab's position tools ask of a strategy: the target it aims at (a price, as text) and
 * whether it may buy (long) and sell (short) options.
 */
public class PositionInfo {
    private String targetText = "";
    private boolean longEnabled = true;
    private boolean shortEnabled = true;

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText == null ? "" : targetText.trim();
    }

    public boolean isLongEnabled() {
        return longEnabled;
    }

    public void setLongEnabled(boolean longEnabled) {
        this.longEnabled = longEnabled;
    }

    public boolean isShortEnabled() {
        return shortEnabled;
    }

    public void setShortEnabled(boolean shortEnabled) {
        this.shortEnabled = shortEnabled;
    }
}
