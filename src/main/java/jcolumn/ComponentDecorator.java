package jcolumn;

import java.awt.Component;

import jclient.Instrument2;

/**
 * Marks an editor or renderer component with the instrument it edits; the same mark as
 * CellDecorator, under the name the attribute columns use.
 */
public final class ComponentDecorator {

    private ComponentDecorator() {
    }

    public static void decorate(Component component, Instrument2 instrument) {
        CellDecorator.decorate(component, instrument);
    }
}
