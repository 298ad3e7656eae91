package feature.group;

/** Ends the manager's update after the state events of a group restore were handled */
class GroupRestoreTask implements Runnable {

    final GroupWindowManager manager;

    GroupRestoreTask ( GroupWindowManager m ) {
        this.manager = m;
    }

    @Override
    public void run () {
        GroupWindowManager.setUpdating( this.manager, false );
    }

}
