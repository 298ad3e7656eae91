package feature.calendars.unified.ui.meta;

import feature.selector.FeatureKey;

/**
 * Switches on the feature the user agreed to, then runs the action that needed it.
 */
class PermissionAction implements Runnable {
    private final FeatureKey key;
    private final Runnable action;

    PermissionAction(CalendarMetaColumn<?> column, FeatureKey key, Runnable action) {
        this.key = key;
        this.action = action;
    }

    @Override
    public void run() {
        CalendarMetaColumn.getControl().getPermissions().setFlag(key, true);
        action.run();
    }
}
