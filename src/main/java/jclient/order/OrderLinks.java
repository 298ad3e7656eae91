package jclient.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;
import jutils.Consumer2;

/**
 * The orders tied to a parent order: its attached children and the orders linked to it.
 */
public class OrderLinks {

    private final List<OpenOrder> children = new ArrayList<OpenOrder>();
    private final List<OpenOrder> linked = new ArrayList<OpenOrder>();

    public void addChild(OpenOrder order) {
        children.add(order);
    }

    public void addLinked(OpenOrder order) {
        linked.add(order);
    }

    public List<OpenOrder> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public List<OpenOrder> getLinked() {
        return Collections.unmodifiableList(linked);
    }

    public void forEachChild(Consumer2<OpenOrder> action) {
        for (OpenOrder order : getChildren()) action.accept(order);
    }

    public void forEachLinked(Consumer2<OpenOrder> action) {
        for (OpenOrder order : getLinked()) action.accept(order);
    }
}
