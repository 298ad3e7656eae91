package jcolumn;

import java.awt.Component;

/**
 * The cell of an attached-order renderer: the connectors of the renderer come before the text.
 */
class AttachedMultiTextRenderer extends MultiTextRenderer {

    final AttachedOrderDecoratedRenderer owner;
    final AttachedOrderDecoratedRenderer source;

    AttachedMultiTextRenderer(AttachedOrderDecoratedRenderer owner, AttachedOrderDecoratedRenderer source) {
        this.owner = owner;
        this.source = source;
    }

    /** Puts the owner's connector components in front of the cell's own label. */
    @Override
    public void reset() {
        super.reset();
        if (owner.padding != null) {
            int index = 0;
            for (Component component : owner.padding) {
                panel().add(component, index++);
            }
        }
    }
}
