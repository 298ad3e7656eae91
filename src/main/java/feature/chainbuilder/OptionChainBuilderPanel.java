/*
 * Shows the option chain filter selectors for expiries, strikes, multiplier, trading class and
 * exchange, and adds a labeled builder mode combo box beside them only when the edited position
 * has no mode yet. Filter and chain data arrive through updateFromFilter and updateFromData, and
 * each selector receives its own part of that data. updateFromData also enables or disables the
 * controls based on the chain's exchange, which resets the mode combo to PUT_CALL. The combo's
 * action listener is attached at the end of construction and removed in onDetach. When a mode is
 * chosen, it is written into the BuilderPosition and the combo's tooltip helper is refreshed.
 */
package feature.chainbuilder;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Instrument2;

import jalrorio.AbstractOptionData;
import jalrorio.Constants;

import veldaren.ComboTooltipUpdater;
import veldaren.GapLayout;
import veldaren.SelectionComboBox;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.option.OptionPosition;
import trader.option.data.ChainData;
import trader.option.gui.ExchangeFilterAction;
import trader.option.gui.ExpiriesFilterAction;
import trader.option.gui.ChainFilterSelector;
import trader.option.gui.LayoutRefreshListener;
import trader.option.gui.MultiplierFilterAction;
import trader.option.gui.OptionChainFilterPanel;
import trader.option.gui.StrikesFilterAction;
import trader.option.gui.TradingClassFilterAction;

/**
 * Option chain builder ui.
 * 
 */
public class OptionChainBuilderPanel extends OptionChainFilterPanel {
	private final OptionChainBuilderMode mode;
	private final SelectionComboBox<OptionChainBuilderMode> modeComboBox;
	private final ChainFilterSelector strikesPanel;
	private final ChainFilterSelector expiriesPanel;
	private final ChainFilterSelector exchangePanel;
	private final ChainFilterSelector tradingClassPanel;
	private final ChainFilterSelector multiplierPanel;
	private final ComboTooltipUpdater modeComboHelper;
	private final ActionListener modeListener;
	/**
	 * Lists the modes the combo box offers, with PUT_CALL first. The array is static, so every
	 * panel shares it.
	 */
	private static OptionChainBuilderMode[] builderModes = { OptionChainBuilderMode.PUT_CALL,
			OptionChainBuilderMode.CUSTOM_STRATEGY_BUILDER };

	/**
	 * @param position The position to edit
	 */
	public OptionChainBuilderPanel(final BuilderPosition position) {
		super(position);
		modeListener = new BuilderModeListener(this);
		mode = position.getMode();
		// The combo is only built when the position has no preset mode. With a preset mode,
		// modeComboBox and modeComboHelper are both null, and every mode-related method returns
		// early on that null check.
		modeComboBox = (mode == null) ? new SelectionComboBox<>(new DefaultComboBoxModel<OptionChainBuilderMode>(
				builderModes)) : null;
		strikesPanel = new StrikesSelector(this, new StrikesFilterAction(this), getSelectorStyle());
		expiriesPanel = new ExpiriesSelector(this, new ExpiriesFilterAction(this), getSelectorStyle());
		exchangePanel = new ExchangeSelector(this, new ExchangeFilterAction(this), getSelectorStyle());
		tradingClassPanel = new TradingClassSelector(this, new TradingClassFilterAction(this), getSelectorStyle());
		multiplierPanel = new MultiplierSelector(this, new MultiplierFilterAction(this), getSelectorStyle());

		// Stays null when there is no combo box, which also skips the WEST region and the text
		// listeners further down.
		Box modeComboBoxPanel = null;
		if (modeComboBox != null) {
			modeComboHelper = new ComboTooltipUpdater(modeComboBox);
			modeComboBoxPanel = new Box(BoxLayout.X_AXIS);
			modeComboBoxPanel.add(Box.createHorizontalStrut(8));
			modeComboBoxPanel.add(ComponentFactory.labeled(new JLabel(TagType.BUILDER_MODE.getText() + ":"),
					modeComboBox));

		} else {
			modeComboHelper = null;
		}

		// The five selectors are added in this fixed order, followed by an 8-pixel strut. The
		// names set below are separate from the order in which they are added.
		final JPanel panel = new JPanel(new GapLayout(0));
		panel.add(expiriesPanel);
		panel.add(strikesPanel);
		panel.add(multiplierPanel);
		panel.add(tradingClassPanel);
		panel.add(exchangePanel);
		panel.add(Box.createHorizontalStrut(8));

		strikesPanel.setName("Strikes");
		expiriesPanel.setName("Expiries");
		multiplierPanel.setName("Multiplier");
		tradingClassPanel.setName("Trading Class");
		exchangePanel.setName("Exchange");

		setLayout(new BorderLayout());

		if (modeComboBoxPanel != null) {
			add(modeComboBoxPanel, BorderLayout.WEST);
		}

		add(panel, BorderLayout.EAST);
		// Only when the mode box exists does a "text" property change on any selector notify a
		// LayoutRefreshListener that is bound to the mode box panel.
		if (modeComboBoxPanel != null) {
			final LayoutRefreshListener updateTask = new LayoutRefreshListener(modeComboBoxPanel);
			strikesPanel.addPropertyChangeListener("text", updateTask);
			expiriesPanel.addPropertyChangeListener("text", updateTask);
			exchangePanel.addPropertyChangeListener("text", updateTask);
			multiplierPanel.addPropertyChangeListener("text", updateTask);
			tradingClassPanel.addPropertyChangeListener("text", updateTask);
		}

		setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));

		// Registers FontType.OPTION_CHAIN, which comes from getFontType, with the application's
		// font manager for this panel's font target.
		ClientApp.getInstance().getFontManager().register(getFontType(), getFontTarget());
		// Attaching the mode listener is the last step of construction, and it does nothing when
		// there is no combo box.
		addModeListener();
	}

	@Override
	public void onClose() {
		// nothing to do
	}

	@Override
	public void updateFromFilter(final AbstractOptionData filter) {
		// Strikes and exchange use applyFilter. Multiplier and trading class use
		// applyOptionalFilter with true. Expiries are replaced by the list from
		// getExpiries(filter) without the flag set.
		strikesPanel.applyFilter(filter, Constants.STRIKE);
		expiriesPanel.setItems(getExpiries(filter), false);
		exchangePanel.applyFilter(filter, Constants.EXCHANGE);
		multiplierPanel.applyOptionalFilter(filter, Constants.MULTIPLIER, true);
		tradingClassPanel.applyOptionalFilter(filter, Constants.TRADING_CLASS, true);
	}

	@Override
	public void clearSelections() {
		strikesPanel.clearSelection();
		expiriesPanel.clearSelection();
		exchangePanel.clearSelection();
		multiplierPanel.clearSelection();
		tradingClassPanel.clearSelection();
	}

	@Override
	public void updateFromData(final ChainData data, final int maxStrikesCount) {
		strikesPanel.setAvailableValues(data.getStrikes());
		expiriesPanel.setAvailableValues(data.getExpiries());
		exchangePanel.setAvailableValues(data.getExchange());
		multiplierPanel.setAvailableValues(data.getMultipliers());
		tradingClassPanel.setAvailableValues(data.getTradingClasses());

		// Every data update ends with the exchange check, so a chain reload also puts the mode
		// combo back to PUT_CALL.
		updateEnabledState(data.getExchange());
	}

	/**
	 * Applies the selected mode to the position and updates the mode helper.
	 */
	private void onBuilderModeSelected() {
		// This method is only reached while the combo box exists, because its listener is only
		// registered in that case. The cast relies on the combo model holding only
		// OptionChainBuilderMode values.
		final OptionChainBuilderMode selectedItem = (OptionChainBuilderMode) modeComboBox
				.getSelectedItem();
		((BuilderPosition) getPosition()).setMode(selectedItem);
		modeComboHelper.update();
	}

	/**
	 * Enables ui elements depending on the given exchange and resets the builder mode.
	 */
	public void updateEnabledState(final Instrument2 exchange) {
		// A restricted exchange disables the combo, strikes, expiries and exchange selectors. The
		// multiplier and trading class selectors are left untouched.
		final boolean enable = !Instrument2.isRestricted(exchange);
		if (modeComboBox != null) {
			modeComboBox.setEnabled(enable);
		}
		strikesPanel.setEnabled(enable);
		expiriesPanel.setEnabled(enable);
		exchangePanel.setEnabled(enable);

		if (modeComboBox == null) {
			return;
		}
		// The combo is reset to PUT_CALL on every call, whether it is being enabled or disabled,
		// and the tooltip helper is updated afterwards.
		modeComboBox.selectItem(OptionChainBuilderMode.PUT_CALL);
		modeComboHelper.update();
	}

	/**
	 * Adds actionlistener to mode field.
	 */
	private void addModeListener() {
		if (modeComboBox == null) {
			return;
		}
		modeComboBox.addActionListener(modeListener);
	}

	/**
	 * Removes actionlistener of mode field.
	 */
	private void removeModeListener() {
		if (modeComboBox == null) {
			return;
		}
		modeComboBox.removeActionListener(modeListener);
	}

	@Override
	protected void refreshContents() {
		// The superclass refresh runs first, and then the mode tooltip is updated when a helper
		// exists.
		super.refreshContents();
		if (modeComboHelper == null) {
			return;
		}
		modeComboHelper.update();
	}

	@Override
	public void onDetach() {
		// The listener is removed before the superclass detaches, so later combo actions no longer
		// reach this panel.
		removeModeListener();
		super.onDetach();
	}

	@Override
	protected FontType getFontType() {
		return FontType.OPTION_CHAIN;
	}

	/**
	 * Lets the mode listener react to a selected mode.
	 */
	static void selectBuilderMode(final OptionChainBuilderPanel panel) {
		panel.onBuilderModeSelected();
	}

	/**
	 * Gives classes of this package access to the edited position.
	 */
	static OptionPosition getPositionOf(final OptionChainBuilderPanel panel) {
		// Returns the position typed as OptionPosition. Package code that needs the mode has to
		// cast it to BuilderPosition, as onBuilderModeSelected does.
		return panel.getPosition();
	}
}
