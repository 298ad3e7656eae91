/*
 * Shows three mutually exclusive choices for handling invalid orders, a message and an optional
 * use-settings-next-time check box, all inside a titled border. Each radio button carries the
 * action command that MultipleOrdersPresets.toCommand gives for its ValidationInstruction, so
 * loading and saving go between buttons and instructions through those command strings. The
 * constructor loads presets immediately, and savePresets writes the selection and the check box
 * back.
 */
package veldaren.massedit;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import ji18n.Language;

import veldaren.plaf.TitleStyles;
import veldaren.plaf.LookAndFeelSettings;

import trader.common.ComponentFactory;
import trader.order.MultipleOrdersPresets;

import twslaunch.veldaren.StackLayout;

/**
 * Displays validation options: Skip / Ask / Abort.
 *
 * @see trader.order.MultipleOrdersPresets
 */
public class ValidationPanel extends JPanel {
    private final JRadioButton proceedRadio, askRadio, abortRadio;
    private final ButtonGroup buttonGroup;
    private final JCheckBox useSettingsCheckBox;

    /**
     *
     * @param presets Options
     * @param singleOrder Whether the message at the top uses the "tickets" term instead of "orders".
     * @param useCheckBox Whether the "use settings next time" check box is shown.
     */
    public ValidationPanel(final MultipleOrdersPresets presets, boolean singleOrder, boolean useCheckBox) {
        super();
        {
            proceedRadio = new JRadioButton(Language.get("Proceed_skipping_invalid_orders"));
            askRadio = new JRadioButton(Language.get("Ask_before_proceeding"));
            abortRadio = new JRadioButton(Language.get("Abort_operation"));
            buttonGroup = new ButtonGroup();
            useSettingsCheckBox = new JCheckBox(Language.get("Use_settings_next_time"));
        }
        setBorder(ComponentFactory.createTitledBorder(Language.get("Validation"), TitleStyles.TITLE_STYLE));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The commands must be in place before loadPresets runs at the end of the constructor,
        // because it matches buttons by them.
        proceedRadio.setActionCommand(MultipleOrdersPresets
        .toCommand(MultipleOrdersPresets.ValidationInstruction.PROCEED_SKIP_INVALID));
        askRadio.setActionCommand(MultipleOrdersPresets
        .toCommand(MultipleOrdersPresets.ValidationInstruction.ASK_BEFORE_PROCEEDING));
        abortRadio.setActionCommand(MultipleOrdersPresets
        .toCommand(MultipleOrdersPresets.ValidationInstruction.ABORT_OPERATION));

        // The group's order also fixes the on-screen order, because the layout loop below adds the
        // buttons by enumerating the group.
        buttonGroup.add(proceedRadio);
        buttonGroup.add(askRadio);
        buttonGroup.add(abortRadio);

        {
            // The single placeholder is filled with the lowercased word for tickets or orders,
            // chosen by singleOrder.
            String text = Language.format("Validation_message",
                new String[] { Language.get(singleOrder ? "Tickets" : "Orders").toLowerCase() });
            JTextArea messageArea = new JTextArea(text);
            messageArea.setEditable(false);
            messageArea.setForeground(LookAndFeelSettings.getInstance().getTextForeground());
            messageArea.setBackground(LookAndFeelSettings.getInstance().getPanelBackground());
            messageArea.setLineWrap(true);
            messageArea.setWrapStyleWord(true);
            add(messageArea);
            add(Box.createVerticalStrut(5));
        }
        {
            for (final Enumeration i = buttonGroup.getElements(); i.hasMoreElements(); ) {
                final AbstractButton button = (AbstractButton) i.nextElement();

                final JPanel panel = new JPanel(new StackLayout());
                // Radio rows get a 5-pixel left indent; the check box row below gets a 10-pixel
                // top gap instead.
                panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
                panel.add(button);
                add(panel);
            }
            JPanel panel = new JPanel(new StackLayout());
            panel.add(useSettingsCheckBox);
            panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
            add(panel);
        }
        // Hiding the box does not bypass it: loadPresets still sets it and savePresets still
        // writes its state back, so a hidden box keeps the stored value.
        useSettingsCheckBox.setVisible(useCheckBox);
        loadPresets(presets);
    }

    /**
     * Selects the button whose command equals, compared with ==, the string toCommand returns for
     * the stored instruction; no button is selected when none matches.
     */
    private void loadPresets(MultipleOrdersPresets presets) {
        Enumeration i = buttonGroup.getElements();
        while (i.hasMoreElements()) {
            AbstractButton button = (AbstractButton) i.nextElement();
            if (button.getActionCommand() == MultipleOrdersPresets
                .toCommand(presets.getValidationInstruction())) {
                button.setSelected(true);
            }
        }
        useSettingsCheckBox.setSelected(presets.isUseSettingsNextTime());
    }

    /**
     * Requires a selected button, since ButtonGroup.getSelection returns null when none is
     * selected; fromCommand maps the command string back to the instruction.
     */
    public void savePresets(MultipleOrdersPresets presets) {
        final String command_text = buttonGroup.getSelection().getActionCommand();
        final MultipleOrdersPresets.ValidationInstruction outcome = MultipleOrdersPresets.fromCommand(command_text);
        presets.setValidationInstruction(outcome);
        boolean useSettings = useSettingsCheckBox.isSelected();
        presets.setUseSettingsNextTime(useSettings);
    }
}
