/*
 * Custom-value option made of a radio button beside a formatted number field, both styled from one
 * shared radio UI and its font type. Three listeners keep button and field in step. Choosing the
 * radio moves focus into the field, focusing the field selects the radio, and an action in the
 * field tells the host the item was chosen. The field's committed number, of the class given by
 * getValueClass, becomes the item's value as a string. reset drops every component and the host.
 */
package feature.optionseries.hybridselection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.text.NumberFormatter;

import feature.font.FontManager;

import jutils.DecimalPattern;
import jutils.Log;
import jutils.UiColors;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.veldaren.effect.FocusEffect;

public class RadioFieldSelectionItem
                               extends HybridSelectionItem {
    /**
     * User can edit.
     * 
     * @see feature.optionseries.hybridselection.HybridSelectionItem#isEditable()
     */
    @Override
    public boolean isEditable() {
        return true;
    }

    private JRadioButton radioButton;
    /**
     * Shared radio UI. Its font type also sets the field font and the height of the spacing struts
     * in createComponent.
     */
    private HybridSelectionButton$RadioButtonUI renderer;
    private JPanel wrapper;
    private JFormattedTextField field;
    /**
     * Read by FieldActionListener through getOwner on each field action.
     */
    private HybridSelectionHost<?> host;

    public RadioFieldSelectionItem(HybridSelectionHost<?> owner,
                                   String key,
                                   HybridSelectionButton$RadioButtonUI renderer) {
        // The label is always the CUSTOM_VALUE tag text, and the stored value is null because
        // getValue is overridden to read the field.
        super(key, TagType.CUSTOM_VALUE.getText(), null);

        this.renderer = renderer;
        this.host = owner;
        // The button has no text of its own; the field next to it carries the CUSTOM_VALUE text
        // through its UI.
        radioButton = new JRadioButton("");
        radioButton.setUI(this.renderer);
        radioButton.removeFocusListener(FocusEffect.getFocusListener());
        FocusEffect.install(radioButton,
                                                                         null);
        // The listeners keep only this item and fetch the field or host through the static
        // accessors at event time.
        radioButton.addActionListener(new FieldFocusRequestListener(this));
        final NumberFormatter formatter =
                                        new NumberFormatter(DecimalPattern.getFormat());
        // getValueClass is overridable and is called during construction, so an override must
        // return its class without reading its own fields, which are not yet assigned at this
        // point.
        formatter.setValueClass(getValueClass());
        // Every valid edit is committed at once, so getValue sees a typed number without waiting
        // for Enter or focus loss.
        formatter.setCommitsOnValidEdit(true);
        field = new WhiteFormattedTextField(this,
                                                 formatter);
        field.setUI(new HintFieldUI(TagType.CUSTOM_VALUE.getText(), true, Color.gray));
        // Five columns fix the field's preferred width, which createComponent adds to the radio
        // width for the row's maximum width.
        field.setColumns(5);
        field.setFont(this.renderer.getFontType().font());
        field.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UiColors.BORDER));
        field.addActionListener(new FieldActionListener(this));
        field.addFocusListener(new FieldFocusListener(this));
        if (Log.getInstance() != null) {
            HybridSelectionItem.setFlags(new String[1]);
        }
    }

    /* (non-Javadoc)
     * @see feature.optionseries.hybridselection.HybridSelectionItem#reset()
     */
    @Override
    public void reset() {
        // Afterwards setFieldText, setSelected, isSelected and createComponent have no button or
        // field to work on, so the item is not usable again.
        renderer = null;
        radioButton = null;
        host = null;
        wrapper = null;
        field = null;
    }

    public void setFieldText(String text) {
        field.setText(text);
    }

    /**
     * @return the value class used by the number formatter of the field.
     */
    public Class<?> getValueClass() {
        return Integer.class;
    }

    @Override
    public String getValue() {
        if (HybridSelectionItem.getFlags() != null && field == null) {
            return null;
        }
        // Reads the committed value rather than the raw text. A committed Integer 12 gives "12",
        // and a Double 12.5 gives "12.5".
        final Object value = field.getValue();
        if (HybridSelectionItem.getFlags() != null && value == null) {
            return null;
        }
        return value.toString();
    }

    @Override
    public void setSelected(boolean selected) {
        radioButton.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        // Selection lives only in the radio button, so this reflects the ButtonGroup state
        // directly.
        return radioButton.isSelected();
    }

    @Override
    public JComponent createComponent(ButtonGroup group) {
        // The radio joins the group on every call, even when the cached wrapper is returned, so
        // this option excludes the other radios in that group.
        group.add(radioButton);
        if (HybridSelectionItem.getFlags() != null && wrapper == null) {
            // Set layout
            int width = 0;
            int height = 0;
            // A throwaway one-space button with the same UI supplies the radio width and the row
            // height used for the maximum size.
            JRadioButton temp =
                              new JRadioButton(" ");
            temp.setUI(renderer);
            width += temp.getPreferredSize().width;
            height = temp.getPreferredSize().height;
            // The font is reapplied before measuring so the field width matches the font it is
            // drawn in.
            field.setFont(renderer.getFontType().font());
            width += field.getPreferredSize().width;
            final JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.add(radioButton,
                                  BorderLayout.WEST);
            panel.add(field,
                                BorderLayout.CENTER);
            wrapper =
                    ComponentFactory.wrap(panel,
                                                                       BorderLayout.CENTER);
            // The same 4-unit gap, scaled for the renderer's font type, is placed above and below
            // the row.
            final int strutHeight =
                                    FontManager.scaleForType(4,
                                                             renderer.getFontType());
            wrapper.add(Box.createVerticalStrut(strutHeight),
                                            BorderLayout.NORTH);
            wrapper.add(Box.createVerticalStrut(strutHeight),
                                            BorderLayout.SOUTH);
            wrapper.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            // The maximum width is the radio width plus the field width, for example 20 + 60 = 80.
            // The height is the radio's alone, not counting the struts or the field. This caps how
            // far a layout that honours maximum sizes can stretch the row.
            wrapper.setMaximumSize(new Dimension(width,
                                                 height));
            return wrapper;
        }
        return wrapper;
    }

    /**
     * Used by the listeners on each event, so they always see the item's current field and host.
     */
    static JFormattedTextField getField(RadioFieldSelectionItem item) {
        return item.field;
    }

    static HybridSelectionHost<?> getOwner(RadioFieldSelectionItem item) {
        return item.host;
    }
}
