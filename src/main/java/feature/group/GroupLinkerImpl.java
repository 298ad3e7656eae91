package feature.group;

import belvalio.WindowGroup;

/** Recounts both groups in the manager when a window changes its group */
class GroupLinkerImpl implements GroupLinker {

    final GroupWindowManager manager;

    GroupLinkerImpl ( GroupWindowManager m ) {
        this.manager = m;
    }

    @Override
    public void groupChanged ( GroupableOwner owner, WindowGroup oldGroup, WindowGroup newGroup ) {
        if ( oldGroup == newGroup ) {
            return;
        }
        GroupWindowManager.regroup( this.manager, owner, oldGroup, newGroup );
    }

}
