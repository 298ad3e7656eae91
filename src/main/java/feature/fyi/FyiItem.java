package feature.fyi;

import jutils.CalendarWrapper;
import jutils.Observable2;

/**
 * One FYI message as the notifications view lists it.
 */
public interface FyiItem extends IFYIMgrBridgeTypeAccessor {
    String getId();

    /** The name the item is logged by: its title. */
    default String getName() {
        return getTitle();
    }

    String getTitle();

    String getShortTitle();

    String getLabel();

    String getDetail();

    CalendarWrapper getDate();

    String getDateLabel();

    String getDateText();

    FyiConfig getParent();

    boolean isPinned();

    boolean isHighlighted();

    boolean isDismissible();

    Observable2<Void> getDataChanged();

    Observable2<Void> getLabelChanged();

    void setMessage(String str);

    void onChildChanged(FyiItem fyiItem);
}
