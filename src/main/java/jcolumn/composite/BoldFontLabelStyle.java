/*
 * Picks a bold or plain font for a composite column label from its text and applies it. The bold
 * tag's display name gets bold, and any other non-empty text gets plain. Empty text falls back to
 * a Boolean client property. The style does no layout and is not editable.
 */
package jcolumn.composite;

import java.awt.Font;

import jutils.Log;

import trader.common.ComponentFactory;

final class BoldFontLabelStyle extends CompositeLabelStyle {
    BoldFontLabelStyle(String name) {
        super(name, null);
    }

    @Override
    public void applyLayout(CompositeColumnLabel label, CompositeColumnLabel otherLabel, boolean enabled) {
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public int getLayoutOrder() {
        return 5;
    }

    @Override
    public void applyFont(final CompositeColumnLabel renderer) {
        String newLabel = renderer.getText();

        if (trader.common.tag.Symbol.BOLD_TAG.displayName().equals(newLabel)) {
            final Font font = ComponentFactory.boldFont(renderer.font());
            renderer.setFont(font);
            renderer.forceSetFont(font);
            return;
        }

        if (!Log.isEmpty(newLabel)) {
            final Font font = ComponentFactory.plainFont(renderer.font());
            renderer.setFont(font);
            renderer.forceSetFont(font);
            return;
        }

        // Labels without text may ask for a bold font through a client property
        Font font = null;
        // The instanceof check is false for a missing (null) or non-Boolean property, so both of
        // those cases get the plain font below.
        if (renderer.getClientProperty("jts.boldFontImplied") instanceof Boolean) {
            font = ((Boolean) renderer.getClientProperty("jts.boldFontImplied")) ? ComponentFactory.boldFont(renderer.font()) : ComponentFactory.plainFont(renderer.font());
        } else {
            font = ComponentFactory.plainFont(renderer.font());
        }

        renderer.setFont(font);
        renderer.forceSetFont(font);
    }
}
