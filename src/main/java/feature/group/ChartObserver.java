package feature.group;

/**
 * A chart of a group: it is asked first and completes the change through the callback.
 */
public interface ChartObserver extends GroupObserver {

    public void update ( GroupAction action, GroupCallback callback );

}
