/*
 * Editable Swing combo box for trade selections that swaps between two UI delegates: a plain,
 * transparent one with an empty border and a hover one with the original border. The constructor
 * builds the model, renderer, editor, popup listener and mouse listeners against this instance,
 * and the static accessors at the end give those helpers its private state. setSelectedItem sets
 * the selecting flag, and setPopupVisible reads it to drop one hide request so the popup can stay
 * open after a pick. A separate group of methods records and checks usage of the TRADE_COMBO
 * feature through the client's feature selector.
 */
package jalrotor.trades;

import feature.font.FontType;
import feature.selector.Feature;
import feature.selector.FeatureUsage;
import feature.selector.FeatureFlags;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;

import jclient.ClientApp;

import veldaren.BaseComboBox;

import jutils.Log;

import trader.common.tag.TagItem;

public class TradeComboBox extends BaseComboBox<Object> {

	private static final int MAX_ROW_COUNT = 20;

	private static final int ARROW_WIDTH = 9;

	private static final int ARROW_HEIGHT = 6;
	
	private final FontSource fontSource;

	private TradeComboModel tradeModel;

	/**
	 * Set by setSelectedItem and read by setPopupVisible; when the popup width is nonzero and this
	 * is true, the next hide request is dropped and the flag is cleared.
	 */
	private boolean selecting;

	/**
	 * Raised when a selection is committed; helpers read and reset it through isSelectionChangedOf
	 * and setSelectionChangedOf.
	 */
	private boolean selectionChanged;

	/**
	 * One label is reused as the editor component and as the measure for getPreferredSize;
	 * refreshLabel rewrites its text from the model each time.
	 */
	private JLabel label = new JLabel();

	/**
	 * hoverUi and plainUi are built once and swapped by setHovered; the listeners compare getUI()
	 * against them by identity to tell which look is installed.
	 */
	private final TradeComboUI hoverUi = new TradeComboUI(this, true);

	private final TradeComboUI plainUi = new TradeComboUI(this, false);

	private final Border originalBorder;

	/**
	 * Empty border with the same insets as the look-and-feel border, so swapping between the two
	 * does not shift the content.
	 */
	private final Border emptyBorder;

	/**
	 * Set when a CheckableItem is picked; helpers read and reset it through the static accessors.
	 */
	private boolean itemChosen;

	private PopupMenuListener popupListener = new ComboPopupListener(this);
	
	public FontSource getFontSource() {
		return fontSource;
	}

	public TradeComboModel getTradeModel() {
		return tradeModel;
	}

	private final MouseListener enterListener = new ComboEnterListener(this);

	private final MouseListener exitListener = new ComboExitListener(this);

	private static ClientApp getFeatureClient() {
		return ClientApp.getInstance();
	}

	public TradeComboBox(FontSource fontSource) {
		int guard = TradeBase.getPopupWidth();
		setOpaque(false);
		this.fontSource = fontSource;
		// The model takes this combo, so it is built here, and getModel is read back to keep a
		// typed reference.
		setModel(new TradeComboModel(this));
		this.tradeModel = (TradeComboModel)getModel();
		// Must be captured before setBorder(emptyBorder) below, or the original border would be
		// lost; the next line assumes the look and feel installed a non-null border.
		originalBorder = getBorder();
		Insets paddings = getBorder().getBorderInsets(this);
		emptyBorder = BorderFactory.createEmptyBorder(paddings.top, paddings.left, paddings.bottom, paddings.right);
		setBorder(emptyBorder);
		// The plain UI goes in first, and setHovered replaces it later.
		setUI(plainUi);
		label.setFont(FontType.TRADE_LOG.smallerFont());
		label.setForeground(Color.BLACK);
		label.setOpaque(false);
		setMaximumRowCount(MAX_ROW_COUNT);
		setRenderer(new ComboCellRenderer(this));
		setEditor(new TradeComboEditor(this));
		// Making the combo editable makes Swing show the editor's component, which is the shared
		// label, in the combo's display area.
		this.setEditable(true);
		addPopupMenuListener(popupListener);
		this.addMouseListener(enterListener);
		this.addMouseListener(exitListener);
		if (guard == 0)
			Log.process(new Log[2]);
	}

	/**
	 * Copies the model's display text into the shared label and returns it; getPreferredSize calls
	 * this on every size request.
	 */
	public JLabel refreshLabel() {
		label.setText(getTradeModel().getDisplayText());
		return label;
	}

	/**
	 * Records a usage of the feature dated 15 days back.
	 */
	public void markRecentlyUsed() {
		Feature recent = getFeatureClient().getFeatureSelector().getFeatures().getFeature(FeatureFlags.TRADE_COMBO);
		FeatureUsage usage = new FeatureUsage();
		Calendar calendar = Calendar.getInstance();
		// Example: called at noon on the 20th of a month, the stored usage date is noon on the
		// 5th.
		calendar.add(Calendar.DATE, -15);
		usage.setId(FeatureFlags.TRADE_COMBO.getId());
		usage.setDate(calendar.getTime());
		// The usage is written to the client's usage log and also set as the feature's last usage,
		// so a following isRecentlyUsed call sees it.
		getFeatureClient().getStorage().getUsageLog().record(usage);
		recent.setLastUsage(usage);
	}

	/**
	 * Clears TRADE_COMBO in the feature selector; markRecentlyUsed is the call that sets a usage.
	 */
	public void clearRecentMark() {
		getFeatureClient().getFeatureSelector().clearFeature(FeatureFlags.TRADE_COMBO);
	}

	public boolean isRecentlyUsed() {
		Feature recent = getFeatureClient().getFeatureSelector().getFeatures().getFeature(FeatureFlags.TRADE_COMBO);
		Calendar currentTime = Calendar.getInstance();
		// deadline and currentTime are the same Calendar object, so subtracting 14 days also moves
		// the time used in the comparison below.
		Calendar deadline = currentTime;
		int guard = TradeBase.getMode();
		deadline.add(Calendar.DATE, -14);
		boolean result = recent.getLastUsed().before(currentTime.getTime());
		// In mode zero this returns true when the last usage is not before 14 days ago; a usage
		// stored by markRecentlyUsed, 15 days back, is before that and gives false.
		if (guard == 0)
			return !result;
		return result;
	}

	public void setHovered(boolean hovered) {
		// Looks change only in mode zero; other modes just repaint. A disabled combo gets the
		// plain look even when hovered, and revalidate follows each swap because the new UI's
		// arrow width feeds getPreferredSize.
		if (TradeBase.getMode() == 0)
			if (!hovered || !isEnabled()) {
				setUI(plainUi);
				setOpaque(false);
				setBorder(emptyBorder);
				revalidate();
			} else {
				setUI(hoverUi);
				setOpaque(true);
				setBackground(Color.WHITE);
				setForeground(Color.BLACK);
				setBorder(originalBorder);
				revalidate();
			}
		repaint();
	}

	/**
	 * Resets the content animator of the installed TradeComboUI's popup; with a nonzero popup
	 * width a UI of another type makes it return early, otherwise the cast is unchecked.
	 */
	public void refreshModel() {
		ComboBoxUI ui = getUI();
		if (TradeBase.getPopupWidth() != 0) {
			if (!(ui instanceof TradeComboUI))
				return;
			ui = getUI();
		}
		((TradeComboUI) ui).getPopup().getContent().reset();
	}

	@Override
	public Dimension getPreferredSize() {
		// Width is the label's text width plus the arrow width recorded by the installed
		// TradeComboUI, height is the label's; a 60-pixel label with a 17-pixel arrow gives 77.
		return new Dimension((int) refreshLabel().getPreferredSize().getWidth() + ((TradeComboUI) getUI()).getArrowWidth(), (int) refreshLabel().getPreferredSize().getHeight());
	}

	@Override
	public void setSelectedItem(Object anObject) {
		int guard = TradeBase.getPopupWidth();
		BasicComboPopup popup = (BasicComboPopup) getUI().getAccessibleChild(this, 0);
		// Left true for checkbox toggles, checkable items, disabled tags and unhandled values, so
		// the hide request the popup sends after the click is dropped and the list stays open.
		selecting = true;
		if (guard != 0) {
			if (anObject instanceof JCheckBox) {
				JCheckBox item = (JCheckBox) anObject;
				// Toggles the checkbox in place instead of replacing the selection, then repaints
				// the popup to show the new state.
				item.setSelected(!((JCheckBox) anObject).isSelected());
				popup.repaint();
			} else if (anObject instanceof CheckableItem) {
				// Switches the model to multi-select, records the pick and rebuilds the popup
				// content.
				getTradeModel().setMultiSelect(true);
				itemChosen = true;
				refreshModel();
			} else if (anObject instanceof TagItem) {
				if (!((TagItem) anObject).isEnabled())
					return;
				// A committed pick clears selecting first so the close goes through, then fires
				// popupMenuCanceled so popup listeners react.
				selecting = false;
				super.setSelectedItem(anObject);
				selectionChanged = true;
				firePopupMenuCanceled();
			} else if (anObject instanceof DisabledItem) {
				selecting = false;
				super.setSelectedItem(anObject);
				selectionChanged = true;
				getTradeModel().setMultiSelect(false);
				firePopupMenuCanceled();
			}
		} else if (anObject instanceof JCheckBox) {
			selecting = false;
			super.setSelectedItem(anObject);
			selectionChanged = true;
			getTradeModel().setMultiSelect(false);
			firePopupMenuCanceled();
		}
	}

	public void copySelectionFrom(TradeComboBox c) {
		// Copies the other combo's model state, then refreshes so the shown selection follows it.
		getTradeModel().copyFrom(c.getTradeModel());
		refreshSelection();
	}

	public void refreshSelection() {
		// selectedItemReminder is JComboBox's record of the last selection, used for change
		// events; syncing it keeps the next change from being compared against a stale item.
		selectedItemReminder = getSelectedItem();
		revalidate();
		repaint();
	}

	@Override
	public void setPopupVisible(boolean aFlag) {
		// With a nonzero popup width, showing always proceeds, hiding proceeds when selecting is
		// false, and a hide while selecting is true is dropped and clears the flag; with zero
		// width every request passes through, and a show also clears selecting.
		int guard = TradeBase.getPopupWidth();
		if (guard != 0)
			if (aFlag) {
				super.setPopupVisible(aFlag);
				return;
			}

		if (guard != 0)
			if (!selecting) {
				super.setPopupVisible(aFlag);
				return;
			}
		// a hide request right after a selection inside the popup is ignored once
		if (guard != 0 || aFlag)
			selecting = false;
		if (guard != 0)
			return;
		super.setPopupVisible(aFlag);
	}

	/**
	 * Falls back to an enabled tag item when the popup was cancelled.
	 * 
	 * @return true if the selected index was changed.
	 */
	private boolean onMenuCancelled() {
		int guard = TradeBase.getPopupWidth();
		Object item = getSelectedItem();
		
		int index;
		// With a nonzero popup width, a selected enabled tag stays in place and a selected
		// disabled tag is replaced by index 0.
		if (guard != 0)
			if (item instanceof TagItem) {
				if (((TagItem) item).isEnabled()) {
					return false;
				} else {
					setSelectedIndex(0);
					return true;
				}
			}

		// Otherwise scans from the last item down to index 1, skipping index 0 and non-tags; the
		// first TagItem decides, selected if enabled, else false. Example: items A, enabled tag, B
		// gives index 1 and true. With zero width the first pass returns false.
		for (index = getItemCount() - 1; index > 0; index--) {
			if (guard != 0)
				if (getItemAt(index) instanceof TagItem)
					if (((TagItem) getItemAt(index)).isEnabled()) {
						setSelectedIndex(index);
						return true;
					} else {
						return false;
					}
			if (guard == 0)
				return false;
		}
		return false;
	}

	/**
	 * These static accessors let the listeners, UI and popup classes in this package read and set
	 * private fields; each setter returns the value it stores.
	 */
	static boolean isSelectionChangedOf(TradeComboBox combo) {
		return combo.selectionChanged;
	}

	static boolean onMenuCancelledOf(TradeComboBox combo) {
		return combo.onMenuCancelled();
	}

	static FontSource getFontSourceOf(TradeComboBox combo) {
		return combo.fontSource;
	}

	static boolean setSelectionChangedOf(TradeComboBox combo, boolean changed) {
		combo.selectionChanged = changed;
		return changed;
	}

	static boolean setItemChosenOf(TradeComboBox combo, boolean chosen) {
		combo.itemChosen = chosen;
		return chosen;
	}

	static TradeComboUI getHoverUiOf(TradeComboBox combo) {
		return combo.hoverUi;
	}

	static TradeComboUI getPlainUiOf(TradeComboBox combo) {
		return combo.plainUi;
	}

	static JLabel getLabelOf(TradeComboBox combo) {
		return combo.label;
	}

	static boolean isItemChosenOf(TradeComboBox combo) {
		return combo.itemChosen;
	}

	static MouseListener getExitListenerOf(TradeComboBox combo) {
		return combo.exitListener;
	}

	static MouseListener getEnterListenerOf(TradeComboBox combo) {
		return combo.enterListener;
	}

}
