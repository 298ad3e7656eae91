/*
 * Presents one engine Notification as an FyiItem. The title, detail, pinned flag and highlighted
 * flag are read live from the wrapped notification, while the date is captured once in the
 * constructor. The label is set from outside, and each setLabel fires labelChanged. The id and
 * parent FyiConfig are fixed; every entry is dismissible and belongs to the FYI_ENGINE bridge.
 */
package feature.fyi;

import feature.fyi.IFYIMgrBridgeTypeAccessor.BridgeType;
import feature.fyi.lib.model.Notification;

import java.text.SimpleDateFormat;

import jutils.AppDateFormat;
import jutils.CalendarWrapper;
import jutils.Observable2;

public class FyiEntry implements FyiItem {
    /**
     * One formatter is shared by all entries and is used only for days other than today.
     */
    private static final SimpleDateFormat DATE_FORMAT = new AppDateFormat("MMM d");
    /**
     * Taken from the notification passed to the constructor. setItem does not touch it, so after a
     * swap the date can belong to the earlier notification.
     */
    private final CalendarWrapper date;
    private final SignalVoid<Void> dataChanged = new SignalVoid<>();
    private Notification item;
    private String label;
    private final Observable2<Void> labelChanged = new SignalVoid<>();
    private final String id;
    private final FyiConfig parent;

    @Override
    public String getTitle() {
        return this.item.getTitle();
    }

    @Override
    public boolean isPinned() {
        return this.item.isPinned();
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public String getDetail() {
        return this.item.getText();
    }

    @Override
    public String getShortTitle() {
        return this.item.getTitle();
    }

    @Override
    public boolean isHighlighted() {
        return this.item.isHighlighted();
    }

    @Override
    public String getDateLabel() {
        // Today's entries show the calendar's own display string. Any other day uses the "MMM d"
        // pattern: an abbreviated month, then the day of the month without padding.
        if (!this.date.isToday()) {
            return DATE_FORMAT.format(Long.valueOf(this.date.getTimeInMillis()));
        }
        return this.date.toDisplayString();
    }

    @Override
    public String getDateText() {
        return this.date.toDisplayString();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public FyiConfig getParent() {
        return this.parent;
    }

    @Override
    public Observable2<Void> getDataChanged() {
        return this.dataChanged;
    }

    @Override
    public Observable2<Void> getLabelChanged() {
        return this.labelChanged;
    }

    @Override
    public void setMessage(String str) {
    }

    /**
     * Replaces only the source of the title, detail and flags. The label, id, parent and date stay
     * as they were, and no listener is notified.
     */
    public void setItem(Notification notification) {
        this.item = notification;
    }

    public void setLabel(String name) {
        this.label = name;
        this.labelChanged.notifyListeners();
    }

    @Override
    public BridgeType getBridgeType() {
        return BridgeType.FYI_ENGINE;
    }

    public FyiEntry(Notification item, FyiConfig configuration, String id) {
        this.item = item;
        this.parent = configuration;
        this.date = new CalendarWrapper(item.getTime());
        this.id = id;
    }

    @Override
    public void onChildChanged(FyiItem fyiItem) {
    }

    @Override
    public CalendarWrapper getDate() {
        return this.date;
    }
}
