package feature.group;

import belvalio.WindowGroup;

/**
 * Something that belongs to a window group.
 */
public interface GroupableOwner {

    public WindowGroup getGroup ();

}
