package feature.activityindicator;

/**
 * Tells a panel whether the work it shows the state of is running now.
 */
public interface ActivityIndicators {
    /** Nothing is running. */
    ActivityIndicators NONE = new ActivityIndicators() {
        @Override
        public boolean isActive() {
            return false;
        }
    };

    boolean isActive();
}
