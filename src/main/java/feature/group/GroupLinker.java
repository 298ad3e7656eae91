package feature.group;

import belvalio.WindowGroup;

/**
 * Moves a groupable window from one group to another.
 */
public interface GroupLinker {

    public void groupChanged ( GroupableOwner owner, WindowGroup oldGroup, WindowGroup newGroup );

}
