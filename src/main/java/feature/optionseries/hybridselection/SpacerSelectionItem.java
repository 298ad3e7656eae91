/*
 * Invisible, non-selectable entry that adds a vertical strut of the given height between items.
 * The strut is made on the first createComponent call and reused until reset clears it. The button
 * group is ignored, and setSelected does nothing.
 */
package feature.optionseries.hybridselection;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.ButtonGroup;

public class SpacerSelectionItem
                               extends HybridSelectionItem {

    private Component spacer;
    private int gap;

    @Override
    public void setSelected(boolean selected) {
    }

    public SpacerSelectionItem(int componentGap) {
        super(null, null, null);
        this.gap = componentGap;
    }

    @Override
    public Component createComponent(ButtonGroup group) {
        if (HybridSelectionItem.getFlags() != null && spacer == null) {
            spacer = Box.createVerticalStrut(gap);
        }
        return spacer;
    }

    @Override
    public void reset() {
        spacer = null;
    }

}
