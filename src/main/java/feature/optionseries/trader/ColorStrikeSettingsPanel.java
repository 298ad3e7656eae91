/*
 * Builds a titled settings panel with a color scheme picker, a standard-deviation step picker and
 * an enable checkbox, and moves those three values between the panel and an
 * OptionSeriesTraderConfig. initComponents must run before load or save, because both read the
 * combos and the checkbox it creates. load pushes the config values into the controls and then
 * calls the superclass. save pulls the selections back into the config before calling the
 * superclass, so the config already holds the new values when super.save runs.
 */
package feature.optionseries.trader;

import feature.optionseries.OptionSeriesHelpers;
import feature.optionseries.OptionSeriesHelpers.ColorStrikeStdStep;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.TextComponent;

import jutils.Log;

import trader.action.ActionException;
import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;
import trader.configuration.data.NewsSection;
import trader.option.data.SymbolSnapshot;

public class ColorStrikeSettingsPanel extends SymbolSnapshot {
    /**
     * Typed reference to the same config handed to super; load and save use it to reach the
     * color-strike getters and setters.
     */
    private final OptionSeriesTraderConfig config;
    /**
     * These controls stay null until initComponents builds them.
     */
    private JComboBox stdStepCombo;
    private JComboBox schemeCombo;
    private TextComponent stdStepBox;
    private TextComponent schemeBox;
    private TagCheckBox checkBox;

    public ColorStrikeSettingsPanel(final OptionSeriesTraderConfig config) {
        super(config);
        this.config = config;
    }

    @Override
    protected void initComponents() {
        // Stacks the scheme row, the step row and the checkbox from top to bottom, with a gap
        // before each.
        final JPanel panel = ComponentFactory.createVerticalPanel(3);
        panel.setBorder(ComponentFactory.createTitledBorder(TagType.COLOR_STRIKE_TITLE.key()));
        this.checkBox = new TagCheckBox(TagType.COLOR_STRIKE_CHECK);
        this.stdStepCombo = new JComboBox();
        this.schemeCombo = new JComboBox();
        this.stdStepBox = TextComponent.create(TagType.STD_STEP_HINT.text());
        this.schemeBox = TextComponent.create(TagType.SCHEME_HINT.text());
        final JLabel label = new JLabel(TagType.SCHEME_LABEL.text());
        // The scheme choices appear in this order; load later selects whichever of them the config
        // holds.
        this.schemeCombo.addItem(OptionSeriesHelpers.ColorStrikeScheme.BLUE);
        this.schemeCombo.addItem(OptionSeriesHelpers.ColorStrikeScheme.GRAYSCALE);
        this.schemeCombo.addItem(OptionSeriesHelpers.ColorStrikeScheme.FALL);
        // A non-editable combo holds only the listed enum values, so the cast in getSelectedScheme
        // holds.
        this.schemeCombo.setEditable(false);
        final JPanel panel2 = new JPanel();
        // The row runs left to right: gap, label, gap, combo,
        // spacer, hint.
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(ComponentFactory.createGap());
        panel2.add(label);
        panel2.add(ComponentFactory.createGap());
        panel2.add(this.schemeCombo);
        panel2.add(ComponentFactory.createSpacer());
        panel2.add(this.schemeBox);
        // Placing the row in the West slot of a BorderLayout keeps it at its preferred width and
        // aligned left, instead of stretched across the panel.
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout());
        panel3.add(panel2, "West");
        final JLabel label2 = new JLabel(TagType.STD_STEP_LABEL.text());
        // The step choices are one and one-half standard deviation, in that order.
        this.stdStepCombo.addItem(OptionSeriesHelpers.ColorStrikeStdStep.ONE_STD);
        this.stdStepCombo.addItem(OptionSeriesHelpers.ColorStrikeStdStep.HALF_STD);
        this.stdStepCombo.setEditable(false);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new BoxLayout(panel4, BoxLayout.X_AXIS));
        panel4.add(ComponentFactory.createGap());
        panel4.add(label2);
        panel4.add(ComponentFactory.createGap());
        panel4.add(this.stdStepCombo);
        panel4.add(ComponentFactory.createSpacer());
        panel4.add(this.stdStepBox);
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new BorderLayout());
        // After OptionSeriesTrader's static setup the flag is 58, so the branch at the end of this
        // method runs only if setFlag has reset it to 0.
        final int flagValue = OptionSeriesTrader.getFlag();
        panel5.add(panel4, "West");
        panel.add(ComponentFactory.createGap());
        panel.add(panel3);
        final int flagCopy = flagValue;
        panel.add(ComponentFactory.createGap());
        panel.add(panel5);
        panel.add(ComponentFactory.createGap());
        panel.add(ComponentFactory.wrapAligned(this.checkBox, "West"));
        // The finished panel sits at the top of this component, with a 10-pixel vertical strut
        // added after it.
        this.add(ComponentFactory.wrap((Component) panel, "North"));
        this.add(Box.createVerticalStrut(10));
        if (flagCopy == 0) {
            Log.touch(new Log[4]);
        }
    }

    /**
     * The cast holds because initComponents adds only ColorStrikeStdStep values to this combo.
     */
    private OptionSeriesHelpers.ColorStrikeStdStep getSelectedStdStep() {
        return (OptionSeriesHelpers.ColorStrikeStdStep) this.stdStepCombo.getSelectedItem();
    }

    private OptionSeriesHelpers.ColorStrikeScheme getSelectedScheme() {
        return (OptionSeriesHelpers.ColorStrikeScheme) this.schemeCombo.getSelectedItem();
    }

    @Override
    public void load(final NewsSection section) {
        // If the config value is not among the items, a non-editable JComboBox keeps its current
        // selection instead of showing it.
        this.schemeCombo.setSelectedItem(this.config.getColorStrikeScheme());
        this.stdStepCombo.setSelectedItem(this.config.getColorStrikeStdStep());
        this.checkBox.setSelected(this.config.isColorStrikeEnabled());
        // The controls are set before the superclass load runs.
        super.load(section);
    }

    @Override
    public void save(final NewsSection section) throws ActionException {
        // Each selection is written to the config before super.save, so the superclass sees the
        // updated config.
        this.config.setColorStrikeStdStep(this.getSelectedStdStep());
        this.config.setColorStrikeScheme(this.getSelectedScheme());
        this.config.setColorStrikeEnabled(this.checkBox.isSelected());
        super.save(section);
    }
}
