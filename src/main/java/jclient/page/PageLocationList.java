package jclient.page;

import java.util.ArrayList;

import jclient.PageLocation;

/**
 * The page locations waiting for one definition. Adding a location marks the listener as
 * waiting again.
 */
final class PageLocationList extends ArrayList<PageLocation> {

    private final SecDefBatchListener owner;

    PageLocationList(SecDefBatchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean add(PageLocation location) {
        owner.setReady(false);
        return super.add(location);
    }
}
