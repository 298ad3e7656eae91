/*
 * Edits an order default's price format through multiplier, offset, rounding, decimals, decorate
 * and reciprocal controls. loadFrom rebuilds the layout and fills the controls from the stored
 * formatter. buildFormatter turns the controls back into a formatter, which applyTo stores and
 * saves and isModified compares with the stored one. A test field and an example field are laid
 * out beside the settings, and the rounding combo and test field get their own listeners.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.configure.order.OrderDefaultsView;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.IPriceFormatter;
import belvalio.OrderDefault;
import belvalio.PriceFormatRule;
import belvalio.RoundingType;

import veldaren.FormattedIntField;
import veldaren.InputTextField;

import jutils.Log;

import trader.action.ClientAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabel;

/**
 * <CODE>PriceFormatPanel</CODE> is a panel to configure the price format:
 * decimals, multiplier, offset and rounding.
 */
public class PriceFormatPanel extends JPanel implements OrderDefaultsView
{
	static final String ALLOWED_CHARS = "0123456789,.-";

	/**
	 * The multiplier field accepts values from 1 upward, and the offset field from 0.
	 */
	private final FormattedIntField multiplierField = new FormattedIntField(1, Integer.MAX_VALUE, 6);

	private final FormattedIntField offsetField = new FormattedIntField(0, Integer.MAX_VALUE,
					6);

	/**
	 * The lower bound of -1 matches the decimals value that buildFormatter writes when rounding is
	 * NULL.
	 */
	private final FormattedIntField decimalsField = new FormattedIntField(-1, Integer.MAX_VALUE, 6);

	private final TagCheckBox showDecorated = new TagCheckBox(
					"Show_Decorated");

	private final TagCheckBox showReciprocal = new TagCheckBox(
					"Show_Reciprocal");

	private JComboBox roundingCombo;

	private IPriceFormatter formatter;

	/**
	 * Counts the sections actually shown. buildLayout resets it and sets it to 1 only when the
	 * price format setting is enabled, so it is 0 or 1.
	 */
	private int visibleCount;

	private final JTextField exampleField = new ExampleTextField(this);

	private final InputTextField testField = new TestInputField(this);

	private final ClientAction testAction = new TestAction(this, Language.translate("Test"));

	private final JButton testButton = testAction.createButton();

	@Override
	public int getVisibleCount()
	{
		return visibleCount;
	}

	private static ClientApp getSettings()
	{
		return ClientApp.getInstance();
	}

	public PriceFormatPanel()
	{
		initComponents();
	}

	/**
	 * The rounding schemes are sorted before they fill the combo, and NULL is preselected.
	 */
	private void initComponents()
	{
		Object roundingSchemes[] = RoundingType.getAll().toArray();
		Arrays.sort(roundingSchemes);
		roundingCombo = new RoundingCombo(this, roundingSchemes);
		roundingCombo.setSelectedItem(RoundingType.NULL);
		exampleField.setColumns(10);
		exampleField.setEditable(false);
		exampleField.setBackground(ComponentFactory.getReadOnlyBackground());
		testField.setColumns(8);
		roundingCombo.addActionListener(new RoundingComboListener(this));
		testField.addKeyListener(new TestFieldKeyListener(this));
	}

	/**
	 * removeAll and the counter reset let repeated loads rebuild the panel from scratch without
	 * duplicating components. The assembled panel is added only when the price format setting is
	 * enabled. Otherwise this component stays empty and visibleCount stays 0.
	 */
	private void buildLayout(OrderDefault orderdefault)
	{
		removeAll();
		visibleCount = 0;
		JPanel initPanel = new JPanel();
		initPanel.setLayout(new BoxLayout(initPanel, BoxLayout.X_AXIS));
		initPanel.add(new TagLabel("Multiplier"));
		initPanel.add(ComponentFactory.createGap());
		initPanel.add(multiplierField);
		initPanel.add(ComponentFactory.createWideGap());
		initPanel.add(new TagLabel("Offset"));
		initPanel.add(ComponentFactory.createGap());
		initPanel.add(offsetField);
		initPanel.add(ComponentFactory.createWideGap());
		initPanel.add(new TagLabel("Rounding"));
		initPanel.add(ComponentFactory.createGap());
		initPanel.add(roundingCombo);
		JPanel addPanel = new JPanel();
		addPanel.setLayout(new BoxLayout(addPanel, BoxLayout.X_AXIS));
		addPanel.add(new TagLabel("Decimals"));
		addPanel.add(ComponentFactory.createGap());
		addPanel.add(decimalsField);
		addPanel.add(ComponentFactory.createGap());
		addPanel.add(showDecorated);
		addPanel.add(ComponentFactory.createGap());
		addPanel.add(showReciprocal);
		JPanel buildPanel = new JPanel();
		buildPanel.setLayout(new BoxLayout(buildPanel, BoxLayout.X_AXIS));
		buildPanel.add(new TagLabel("Test"));
		buildPanel.add(ComponentFactory.createGap());
		buildPanel.add(testField);
		buildPanel.add(ComponentFactory.createGap());
		buildPanel.add(testButton);
		ComponentFactory.configureButton(testButton);
		buildPanel.add(ComponentFactory.createWideGap());
		buildPanel.add(new TagLabel("Example"));
		buildPanel.add(ComponentFactory.createGap());
		buildPanel.add(exampleField);
		initPanel.setAlignmentX(0.0F);
		addPanel.setAlignmentX(0.0F);
		buildPanel.setAlignmentX(0.0F);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(initPanel);
		panel.add(ComponentFactory.createGap());
		panel.add(addPanel);
		panel.add(ComponentFactory.createGap());
		panel.add(buildPanel);
		setLayout(new BorderLayout());
		if (orderdefault.getOptions().getPriceFormatSetting().isEnabled())
		{
			visibleCount++;
			add(panel, "West");
		}
	}

	/**
	 * showDecorated is not part of the default test. For example, decimals 0, multiplier 1, offset
	 * 0, rounding NULL and reciprocal off give DEFAULT whatever the decorate box holds.
	 */
	private IPriceFormatter buildFormatter()
	{
		// nothing changed from the defaults: use the default formatter
		if (decimalsField.getInt() <= 0 && multiplierField.getInt() <= 1 && offsetField.getInt() == 0 &&
						roundingCombo.getSelectedItem() == RoundingType.NULL && !showReciprocal.isSelected())
			return IPriceFormatter.DEFAULT;
		// A new rule is built each time, so the stored rule is never changed in place.
		PriceFormatRule rule = new PriceFormatRule();
		// With NULL rounding, any typed decimals value is replaced by -1. For example, decimals 2
		// with multiplier 10 and NULL rounding builds a rule with decimals -1.
		rule.setDecimals(roundingCombo.getSelectedItem() == RoundingType.NULL ? -1 : decimalsField.getInt());
		rule.setMultiplier(multiplierField.getInt());
		rule.setOffset(offsetField.getInt());
		rule.setRounding((RoundingType) roundingCombo.getSelectedItem());
		rule.setDecorate(showDecorated.isSelected());
		rule.setReciprocal(showReciprocal.isSelected());
		return (IPriceFormatter) rule;
	}

	/**
	 * The formatter is set before the store is saved, so the save includes the new format. The
	 * refresh then follows.
	 */
	public void applyTo(OrderDefault orderdefault)
	{
		orderdefault.setPriceFormatter(buildFormatter());
		getSettings().getSettingsStore().save();
		getSettings().refresh();
	}

	/**
	 * Loading clears the test and example fields. A default formatter blanks the numeric fields,
	 * sets NULL rounding and ticks decorate. Any non-default formatter is cast to PriceFormatRule,
	 * so it must be one.
	 */
	public void loadFrom(OrderDefault orderdefault)
	{
		buildLayout(orderdefault);
		formatter = orderdefault.getPriceFormatter();
		testField.setText("");
		exampleField.setText("");
		if (formatter.isDefault())
		{
			decimalsField.setText("");
			multiplierField.setText("");
			offsetField.setText("");
			roundingCombo.setSelectedItem(RoundingType.NULL);
			showDecorated.setSelected(true);
			showReciprocal.setSelected(false);
			return;
		}
		PriceFormatRule rule = (PriceFormatRule) formatter;
		decimalsField.setInt(rule.getDecimals());
		multiplierField.setInt(rule.getMultiplier());
		offsetField.setInt(rule.getOffset());
		roundingCombo.setSelectedItem(rule.getRounding());
		showDecorated.setSelected(rule.isDecorate());
		showReciprocal.setSelected(rule.isReciprocal());
	}

	/**
	 * Compares the stored formatter with one freshly built from the controls. Controls that still
	 * describe the defaults produce DEFAULT, which then matches a stored DEFAULT.
	 */
	@Override
	public boolean isModified(OrderDefault orderdefault)
	{
		return !Log.areEqual(orderdefault.getPriceFormatter(), buildFormatter());
	}

	/**
	 * These static accessors let the helper listener and field classes in this package reach
	 * private controls and the formatter builder.
	 */
	static InputTextField getTestField(PriceFormatPanel panel)
	{
		return panel.testField;
	}

	static IPriceFormatter createFormatter(PriceFormatPanel panel)
	{
		return panel.buildFormatter();
	}

	static JTextField getExampleField(PriceFormatPanel panel)
	{
		return panel.exampleField;
	}

	static JComboBox getRoundingCombo(PriceFormatPanel panel)
	{
		return panel.roundingCombo;
	}

	static FormattedIntField getDecimalsField(PriceFormatPanel panel)
	{
		return panel.decimalsField;
	}

	static ClientAction getTestAction(PriceFormatPanel panel)
	{
		return panel.testAction;
	}
}
