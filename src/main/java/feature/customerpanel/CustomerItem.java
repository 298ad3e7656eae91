package feature.customerpanel;

/**
 * One item of the customer panel, as its table shows it: the name and tooltip of what it shows,
 * its category, and the label the user gave it. refresh reads its values again.
 */
public interface CustomerItem {
    String getDisplayName();

    String getTooltip();

    String getCategoryName();

    String getLabelText();

    void refresh();
}
