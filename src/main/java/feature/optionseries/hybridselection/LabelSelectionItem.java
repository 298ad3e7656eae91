/*
 * Non-selectable heading entry that shows its label in a TitleLabel. The label component is built
 * on the first createComponent call and reused until reset drops it. The button group is ignored,
 * and setSelected does nothing.
 */
package feature.optionseries.hybridselection;

import java.awt.Component;

import javax.swing.ButtonGroup;

public class LabelSelectionItem
                               extends HybridSelectionItem {

    private Component component;

    @Override
    public void setSelected(boolean selected) {
    }

    public LabelSelectionItem(String label) {
        super(null, label, null);
    }

    @Override
    public Component createComponent(ButtonGroup group) {
        if (HybridSelectionItem.getFlags() != null && component == null) {
            component = new TitleLabel(getLabel());
        }
        return component;
    }

    @Override
    public void reset() {
        component = null;
    }

}
