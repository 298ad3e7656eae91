package jtable.layout;

/**
 * The user's settings for layouts.
 */
public class LayoutSettings {
    private boolean adjustLayoutToFont;
    private boolean applyToPagePrompt = true;

    public boolean isAdjustLayoutToFont() {
        return adjustLayoutToFont;
    }

    public void setAdjustLayoutToFont(boolean adjust) {
        this.adjustLayoutToFont = adjust;
    }

    public boolean isApplyToPagePrompt() {
        return applyToPagePrompt;
    }

    public void setApplyToPagePrompt(boolean prompt) {
        this.applyToPagePrompt = prompt;
    }

    // the user's column layouts, which windows find theirs in by name
    private final jcolumn.ArLayout layouts = new jcolumn.ArLayout();

    public jcolumn.ArLayout getLayouts() {
        return layouts;
    }

    public jcolumn.ArLayout layouts() {
        return layouts;
    }

}
