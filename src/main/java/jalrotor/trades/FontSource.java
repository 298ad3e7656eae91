package jalrotor.trades;

import feature.font.FontType;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.FontListener;

import jutils.CalendarWrapper;

import trader.common.tag.TagDescription;

/**
 * The report days panel of a trade log: a TradeComboBox lists the days, and one DateTagItem per
 * week day carries that day's selection to its ReportStorageAccessor. TradeDaysMgr keeps the
 * panels and copies the selection from one to the other. The font follows the panel's font type.
 */
public abstract class FontSource extends JPanel {

	private final TradeComboBox selector;

	/** Ordered as TradeDaysMgr.storageTags, Sunday to Saturday. */
	private final List<DateTagItem> items = new ArrayList<DateTagItem>();

	private final FontListener fontListener = new FontChangeListener(this);

	/**
	 * @param selector the days combo to show, or null for a new one
	 */
	protected FontSource(TradeComboBox selector) {
		super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		setOpaque(false);
		for (TagDescription tag : TradeDaysMgr.storageTags) {
			items.add(new DateTagItem(tag));
		}
		this.selector = selector != null ? selector : new TradeComboBox(this);
		add(this.selector);
		onDayChanged(CalendarWrapper.today());
	}

	/** The font type whose changes this panel follows. */
	protected abstract FontType getFontType();

	@Override
	public void addNotify() {
		super.addNotify();
		// Registered once the subclass is built, since getFontType reads its fields.
		ClientApp.getInstance().getFontManager().addWeakFontListener(getFontType(), fontListener);
	}

	/**
	 * Dates each week day's item with its day in the week that ends with the given day.
	 */
	public void onDayChanged(CalendarWrapper newDate) {
		for (Integer dayIdx : TradeDaysMgr.DAY_INDEXES) {
			CalendarWrapper date = newDate.addDays(-dayIdx.intValue());
			items.get(date.get(TradeDaysMgr.DAY_OF_WEEK_FIELD) - 1).setDate(date.getTime());
		}
		selector.refreshSelection();
	}

	/**
	 * With apply set, the selection of each day entry, ordered from today back, goes to the item
	 * of its day; the combo takes the entries from TradeDaysMgr.
	 */
	public void setDateItems(List<DateMenuItem> dateItems, boolean apply) {
		if (!apply) {
			return;
		}
		CalendarWrapper today = CalendarWrapper.today();
		for (int i = 0; i < dateItems.size(); i++) {
			CalendarWrapper date = today.addDays(-i);
			DateTagItem item = items.get(date.get(TradeDaysMgr.DAY_OF_WEEK_FIELD) - 1);
			if (item.isSelected() != dateItems.get(i).isSelected()) {
				item.setSelected(dateItems.get(i).isSelected());
			}
		}
	}

	/**
	 * Selects the day whose key the combo chose, and closes the combo's popup with fire set.
	 */
	public void apply(String key, boolean fire) {
		apply(key);
		if (fire) {
			selector.hidePopup();
		}
	}

	/** Selects only the item with the key among the week days. */
	public void apply(String key) {
		for (DateTagItem item : items) {
			boolean selected = item.getValue().equals(key);
			if (item.isSelected() != selected) {
				item.setSelected(selected);
			}
		}
		update();
	}

	/** Copies the selection shown by the other panel's combo. */
	public void applySelector(TradeComboBox source) {
		selector.copySelectionFrom(source);
	}

	/** Redraws the combo after a change of the selection. */
	public void update() {
		selector.refreshModel();
		selector.refreshSelection();
	}

	static List<DateTagItem> itemsOf(FontSource source) {
		return source.items;
	}

	static TradeComboBox selectorOf(FontSource source) {
		return source.selector;
	}

	/** Applies the current font of the panel's font type. */
	static void reapply(FontSource source) {
		source.selector.setFont(source.getFontType().font());
		source.revalidate();
		source.repaint();
	}

	/** Puts the combo back to its plain look, with no popup. */
	static void resetPanel(FontSource source) {
		source.selector.hidePopup();
		source.selector.setHovered(false);
	}
}
