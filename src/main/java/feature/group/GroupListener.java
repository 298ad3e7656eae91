package feature.group;

/**
 * Told when a window of its group selects another contract or order.
 */
public interface GroupListener {

    public void onGroupChanged ( GroupEvent event );

}
