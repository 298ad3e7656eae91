package feature.group;

/** Ends the manager's update after the state events of a group maximize were handled */
class GroupMaximizeTask implements Runnable {

    final GroupWindowManager manager;

    GroupMaximizeTask ( GroupWindowManager m ) {
        this.manager = m;
    }

    @Override
    public void run () {
        GroupWindowManager.setUpdating( this.manager, false );
    }

}
