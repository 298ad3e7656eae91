/*
 * Plain radio option whose button shows the item's label, joins the panel's ButtonGroup and
 * reports clicks to the host through RadioActionListener. Selection state lives only in the
 * JRadioButton, so isSelected and setSelected read and write it directly.
 */
package feature.optionseries.hybridselection;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

import twslaunch.veldaren.effect.FocusEffect;

public class RadioSelectionItem
                               extends HybridSelectionItem {
    /**
     * Field initializers run after the super constructor call, so getLabel already returns the
     * label passed in here.
     */
    private JRadioButton radio = new JRadioButton(getLabel());

    public RadioSelectionItem(HybridSelectionHost<?> host,
                              String key,
                              String label,
                              String value,
                              HybridSelectionButton$RadioButtonUI renderer) {
        super(key,
              label,
              value);
        radio.setUI(renderer);
        radio.removeFocusListener(FocusEffect.getFocusListener());
        FocusEffect.install(radio,
                                                                       null);
        radio.setForeground(Color.BLACK);
        radio.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        radio.addActionListener(new RadioActionListener(this,
                                                        host));
        // Lets a mouse click give the button focus.
        radio.setRequestFocusEnabled(true);
    }

    @Override
    public void reset() {
        // After this, isSelected, setSelected and createComponent have no button to use, so call
        // them only before reset.
        radio = null;
    }

    @Override
    public boolean isSelected() {
        return radio.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        radio.setSelected(selected);
    }

    /**
     * @see feature.optionseries.hybridselection.HybridSelectionItem#createComponent(ButtonGroup)
     */
    @Override
    public JRadioButton createComponent(ButtonGroup group) {
        // Returns the same button on every call and adds it to the given group each time. A
        // ButtonGroup keeps at most one of its buttons selected.
        group.add(radio);
        return radio;
    }
}
