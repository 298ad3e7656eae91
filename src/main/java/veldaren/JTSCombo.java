package veldaren;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseWheelEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.Document;

import jclient.Instrument2;

import jcolumn.model.HotListItem;
import jcolumn.model.HotListValue;
import jcolumn.wand.ValueSource;

import jmarketrules.MarketRules;
import jmarketrules.PriceWheelIncrement;

import veldaren.table.HotListModel;
import veldaren.table.HotListProvider;

/**
 * Editable combo of the order columns. Its drop-down list holds the choices (a price or size
 * ladder around the current value); beside it a hot list popup offers the entries of the hot list
 * (bid, ask, position, ...). Picking either puts the value in the editor.
 *
 * @param <T> the type of the hot list entries
 */
public class JTSCombo<T> extends JComboBox<Object> {

	private final HotListPopup hotListPopup = new HotListPopup();
	private final List<T> hotList = new ArrayList<T>();
	private int hotListSelection = -1;
	private boolean hotListEnabled;
	private boolean enableIfTextExists;
	/** Whether the drop-down may open: always, or with enableIfTextExists only while there is text. */
	private boolean popupAllowed = true;
	/** The model or provider handed in by initHotList. */
	private Object hotListSource;
	private PriceWheelIncrement wheelIncrement;
	private ValueSource wandValues;
	private String watermark;

	public JTSCombo() {
		super(new DefaultComboBoxModel<Object>());
		setEditable(true);
		setEditor(new WatermarkEditor());
		addPopupMenuListener(new ComboPopupListener());
		addMouseWheelListener(this::onWheel);
	}

	/** The text field that edits the combo's value. */
	JTextField getTextField() {
		return (JTextField) getEditor().getEditorComponent();
	}

	/** The text typed or picked in the editor. */
	public String getText() {
		return getTextField().getText();
	}

	/** Puts the text in the editor. */
	public void setText(String text) {
		getEditor().setItem(text);
		updateEnabledState();
	}

	public void setDocument(Document document) {
		getTextField().setDocument(document);
		document.addDocumentListener(new DocumentChangeAdapter() {
			@Override
			public void changed() {
				updateEnabledState();
			}
		});
	}

	public void initHotList(HotListModel<T> model) {
		hotListSource = model;
	}

	public void initHotList(HotListProvider<T> provider) {
		hotListSource = provider;
	}

	/** Puts the values in the drop-down list and the text in the editor. */
	public void setChoices(double[] values, String text) {
		final List<Object> choices = new ArrayList<Object>();
		if (values != null) {
			for (double v : values) {
				if (v != Double.MAX_VALUE) {
					choices.add(BigDecimal.valueOf(v).stripTrailingZeros().toPlainString());
				}
			}
		}
		applyChoices(choices, text);
	}

	/** Puts the entries' values in the drop-down list and the text in the editor. */
	public void setChoices(List<?> entries, String text) {
		final List<Object> choices = new ArrayList<Object>();
		if (entries != null) {
			for (Object o : entries) {
				choices.add(o instanceof HotListItem ? ((HotListItem) o).getValue() : String.valueOf(o));
			}
		}
		applyChoices(choices, text);
	}

	private void applyChoices(List<Object> choices, String text) {
		final DefaultComboBoxModel<Object> model = (DefaultComboBoxModel<Object>) getModel();
		model.removeAllElements();
		for (Object c : choices) {
			model.addElement(c);
		}
		// the editor shows the text even where it is none of the choices
		model.setSelectedItem(text);
		getEditor().setItem(text);
		updateEnabledState();
	}

	/** The values now in the drop-down list. */
	List<Object> getChoices() {
		final List<Object> choices = new ArrayList<Object>();
		for (int i = 0; i < getItemCount(); i++) {
			choices.add(getItemAt(i));
		}
		return choices;
	}

	public void enableHotListPopup(boolean enable) {
		hotListEnabled = enable;
		if (!enable) {
			hotListPopup.setVisible(false);
		}
	}

	/** With this set, the drop-down opens only while the editor holds text. */
	public void enableIfTextExists(boolean enable) {
		enableIfTextExists = enable;
		updateEnabledState();
	}

	private void updateEnabledState() {
		final String text = getText();
		final boolean hasText = text != null && text.trim().length() > 0;
		popupAllowed = !enableIfTextExists || hasText;
	}

	@Override
	public void setPopupVisible(boolean visible) {
		updateEnabledState();
		super.setPopupVisible(visible && popupAllowed);
	}

	public HotListPopup hotListPopup() {
		return hotListPopup;
	}

	/**
	 * Merges the entries with the choices now in the drop-down list, around the value in the
	 * editor; the context names the instrument where there is one.
	 */
	@SuppressWarnings("unchecked")
	public List<T> prepareHotList(List<T> entries, MarketRules rules, Object context) {
		final Instrument2 instrument = context instanceof Instrument2 ? (Instrument2) context : null;
		final Object current = getEditor().getItem();
		return (List<T>) (List<?>) HotListItem.buildPriceList((List<HotListItem>) entries, getChoices(), current, rules, instrument);
	}

	/** As prepareHotList, with the first entry (the position) kept on top of the merged list. */
	public List<T> prepareHotListWithTopPosition(List<T> entries, MarketRules rules, Object context) {
		if (entries == null || entries.isEmpty()) {
			return prepareHotList(entries, rules, context);
		}
		final List<T> rest = new ArrayList<T>(entries);
		final T top = rest.remove(0);
		final List<T> merged = new ArrayList<T>(prepareHotList(rest, rules, context));
		merged.remove(top);
		merged.add(0, top);
		return merged;
	}

	public void setHotList(List<T> entries, int selection) {
		hotList.clear();
		if (entries != null) {
			hotList.addAll(entries);
		}
		hotListSelection = selection;
		hotListPopup.rebuild();
	}

	/** Replaces the hot list entries, keeping the selection where it still fits. */
	public void refresh(List<T> entries) {
		setHotList(entries, hotListSelection < (entries == null ? 0 : entries.size()) ? hotListSelection : -1);
	}

	/** Whether the hot list holds both a bid and an ask entry. */
	public boolean isHotlistContainBidAsk() {
		boolean bid = false, ask = false;
		for (T t : hotList) {
			if (t instanceof HotListItem) {
				final String label = ((HotListItem) t).getLabel();
				bid |= "BID".equalsIgnoreCase(label);
				ask |= "ASK".equalsIgnoreCase(label);
			}
		}
		return bid && ask;
	}

	/** The hint the empty editor shows; null shows none. */
	public void watermark(String text) {
		watermark = text;
		getTextField().repaint();
	}

	/** What one notch of the mouse wheel does to the value in the editor. */
	public void scrollWheelIncrementProcessor(PriceWheelIncrement increment) {
		wheelIncrement = increment;
	}

	/** Supplies the values that extend the hot list when the wheel scrolls past its ends. */
	public void wandValuesProvider(ValueSource source) {
		wandValues = source;
	}

	private void onWheel(MouseWheelEvent e) {
		final int notches = -e.getWheelRotation();
		if (notches == 0) {
			return;
		}
		if (hotListPopup.isVisible()) {
			moveHotListSelection(notches);
			e.consume();
			return;
		}
		if (wheelIncrement == null) {
			return;
		}
		try {
			final double price = Double.parseDouble(getText().trim().replace(",", ""));
			final double result = wheelIncrement.apply(price, notches);
			getEditor().setItem(BigDecimal.valueOf(result).stripTrailingZeros().toPlainString());
			e.consume();
		} catch (NumberFormatException ex) {
			// no number in the editor: the wheel has nothing to move
		}
	}

	/** Moves the hot list selection up (positive) or down; past an end the wand adds a value. */
	@SuppressWarnings("unchecked")
	private void moveHotListSelection(int notches) {
		int next = hotListSelection - notches;
		if (next < 0 || next >= hotList.size()) {
			if (wandValues != null && !hotList.isEmpty()
					&& HotListItem.insertByMode(hotList, wandValues, next < 0 ? HotListValue.InsertMode.TOP : HotListValue.InsertMode.BOTTOM)) {
				next = next < 0 ? 0 : hotList.size() - 1;
			} else {
				next = Math.max(0, Math.min(hotList.size() - 1, next));
			}
		}
		hotListSelection = next;
		hotListPopup.rebuild();
	}

	/** A component shown above the hot list entries; none here. */
	protected JComponent hotListHeader() {
		return null;
	}

	/** Puts the hot list entry's value in the editor. */
	void pickHotListEntry(int index) {
		final T entry = hotList.get(index);
		hotListSelection = index;
		final Object value = entry instanceof HotListItem ? ((HotListItem) entry).getValue() : entry;
		setSelectedItem(value);
		getEditor().setItem(value);
		hotListPopup.setVisible(false);
	}

	/** Popup with the hot list entries, shown beside the combo while its drop-down is open. */
	public class HotListPopup extends JPopupMenu {

		public void addListener(PopupMenuListener listener) {
			addPopupMenuListener(listener);
		}

		void rebuild() {
			removeAll();
			final JComponent header = hotListHeader();
			if (header != null) {
				add(header);
			}
			for (int i = 0; i < hotList.size(); i++) {
				final T entry = hotList.get(i);
				final String text = entry instanceof HotListItem && ((HotListItem) entry).getLabel() != null
						? ((HotListItem) entry).getLabel() + "  " + ((HotListItem) entry).getValue()
						: String.valueOf(entry instanceof HotListItem ? ((HotListItem) entry).getValue() : entry);
				final JMenuItem item = new JMenuItem(text);
				item.setArmed(i == hotListSelection);
				final int index = i;
				item.addActionListener(e -> pickHotListEntry(index));
				add(item);
			}
			if (isVisible()) {
				pack();
			}
		}

		void showBeside() {
			if (!hotListEnabled || hotList.isEmpty() || !JTSCombo.this.isShowing()) {
				return;
			}
			rebuild();
			show(JTSCombo.this, JTSCombo.this.getWidth(), 0);
		}
	}

	private class ComboPopupListener implements PopupMenuListener {
		@Override
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			hotListPopup.showBeside();
		}

		@Override
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			hotListPopup.setVisible(false);
		}

		@Override
		public void popupMenuCanceled(PopupMenuEvent e) {
			hotListPopup.setVisible(false);
		}
	}

	/** Editor whose empty field shows the watermark. */
	private class WatermarkEditor extends BasicComboBoxEditor {
		@Override
		protected JTextField createEditorComponent() {
			final JTextField field = new JTextField("", 9) {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					if (watermark != null && getText().isEmpty()) {
						final Graphics2D g2 = (Graphics2D) g.create();
						g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
						g2.setColor(UIManager.getColor("textInactiveText"));
						final Insets in = getInsets();
						g2.drawString(watermark, in.left, in.top + g2.getFontMetrics().getAscent());
						g2.dispose();
					}
				}
			};
			field.setBorder(null);
			return field;
		}
	}
}
