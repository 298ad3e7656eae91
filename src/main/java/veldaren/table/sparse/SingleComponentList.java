/*
 * A RowCollection holding at most one Position, the component of its ComponentHolder owner, read
 * afresh on every call so it follows the owner's current value; the add, remove and clear calls
 * change nothing.
 */
package veldaren.table.sparse;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jclient.Position;

import jtable.basic.RowCollection;

import jutils.Log;

class SingleComponentList implements RowCollection<Position> {

    private SingleComponentList(ComponentHolder owner) {
        this.owner = owner;
    }

    public int add(Position e) {
        Log.warn("Not supported");
        return 0;
    }

    public int add(int index, Position pos) {
        Log.warn("Not supported");
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        // Compares by identity, so an equal but distinct Position is not found.
        return ComponentHolder.getComponent(owner) == o ? 0 : -1;
    }

    @Override
    public Position get(int i) {
        // The index is ignored; any index returns the component, or null when the owner holds
        // none.
        return ComponentHolder.getComponent(owner);
    }

    @Override
    public int size() {
        return ComponentHolder.getComponent(owner) != null ? 1 : 0;
    }

    @Override
    public Position remove(int index) {
        return null;
    }

    @Override
    public boolean remove(Object pos) {
        return false;
    }

    @Override
    public void clear() {
        Log.warn("ignored");
    }

    @Override
    public Iterator<Position> iterator() {
        return asList().iterator();
    }

    @Override
    public List<Position> asList() {
        // Builds a fresh one- or zero-element list on each call, so an iterator sees the component
        // as of that call.
        return Arrays.asList(ComponentHolder.getComponent(owner) != null ? new Position[]{ComponentHolder.getComponent(owner)} : new Position[0]);
    }

    @Override
    public boolean contains(Object o) {
        return ComponentHolder.getComponent(owner) == o;
    }

    @Override
    public int count() {
        return size();
    }

    final ComponentHolder owner;

}
