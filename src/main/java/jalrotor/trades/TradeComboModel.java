package jalrotor.trades;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JSeparator;

import jutils.CalendarWrapper;

import trader.common.tag.TaggedComponent;

/**
 * The entries of the days combo. With one day at a time it lists an entry per day, a separator
 * and the entry that switches to check boxes; with several days it lists the default check box
 * and a check box per day.
 */
class TradeComboModel extends DefaultComboBoxModel<Object> {

	private final TradeComboBox combo;

	/** The default check box heading the check boxes of the days. */
	private final JCheckBox checkBox = new DefaultMenuItem();

	private final CheckableItem checkableItem = new CheckableItem();

	/** The check boxes of the days, from today back. */
	private List<DateMenuItem> dateItems = Collections.emptyList();

	/** The single day entries, in the order of dateItems. */
	private final List<DisabledItem> dayEntries = new ArrayList<DisabledItem>();

	private boolean multiSelect;

	private boolean expanded;

	private boolean animating;

	private boolean changed;

	TradeComboModel(TradeComboBox combo) {
		this.combo = combo;
		checkBox.addChangeListener(new CheckBoxStateListener(this));
		rebuild();
	}

	/**
	 * Takes the check boxes of the days, ordered from today back, and lists them.
	 */
	public void setItems(List<DateMenuItem> items) {
		for (DateMenuItem item : dateItems) {
			for (javax.swing.event.ChangeListener listener : item.getChangeListeners()) {
				if (listener instanceof SelectionChangeListener) {
					item.removeChangeListener(listener);
				}
			}
		}
		dateItems = new ArrayList<DateMenuItem>(items);
		dayEntries.clear();
		CalendarWrapper today = CalendarWrapper.today();
		for (int i = 0; i < dateItems.size(); i++) {
			DateMenuItem item = dateItems.get(i);
			item.addChangeListener(new SelectionChangeListener(this));
			int dayOfWeek = today.addDays(-i).get(TradeDaysMgr.DAY_OF_WEEK_FIELD);
			dayEntries.add(new DisabledItem(item.getShortDate(), TradeDaysMgr.storageTags[dayOfWeek - 1].getValue()));
		}
		rebuild();
	}

	private void rebuild() {
		Object selected = getSelectedItem();
		removeAllElements();
		if (multiSelect && expanded) {
			addElement(checkBox);
			for (DateMenuItem item : dateItems) {
				addElement(item);
			}
		} else {
			for (DisabledItem entry : dayEntries) {
				addElement(entry);
			}
			addElement(new JSeparator());
			addElement(checkableItem);
		}
		if (selected != null && getIndexOf(selected) >= 0) {
			setSelectedItem(selected);
		}
	}

	/** The text the closed combo shows. */
	public String getDisplayText() {
		if (multiSelect) {
			if (checkBox.isSelected()) {
				return checkBox.getText();
			}
			StringBuilder text = new StringBuilder();
			for (DateMenuItem item : dateItems) {
				if (item.isSelected()) {
					if (text.length() > 0) {
						text.append(", ");
					}
					text.append(item.getShortDate());
				}
			}
			return text.toString();
		}
		Object selected = getSelectedItem();
		if (selected instanceof DisabledItem) {
			return ((DisabledItem) selected).getText();
		}
		if (selected instanceof TaggedComponent) {
			return ((TaggedComponent) selected).getText();
		}
		return "";
	}

	/** The day key of the chosen entry, or null when the entry names no day. */
	public String getSelectedKey() {
		Object selected = getSelectedItem();
		if (selected instanceof DisabledItem) {
			return ((DisabledItem) selected).getValue();
		}
		if (selected instanceof TaggedComponent) {
			return ((TaggedComponent) selected).getTag().getValue();
		}
		return null;
	}

	/** True while the check boxes of the days are listed. */
	public boolean isChecked() {
		return multiSelect && expanded;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
		this.expanded = multiSelect;
		rebuild();
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		if (!expanded) {
			multiSelect = false;
		}
		rebuild();
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isChanged() {
		return changed;
	}

	/** The popup keeps its width while it is being resized. */
	public boolean isFixedWidth() {
		return animating;
	}

	/** The widest entry. */
	public int getListWidth() {
		int width = combo.getWidth();
		for (int i = 0; i < getSize(); i++) {
			Object element = getElementAt(i);
			if (element instanceof Component) {
				width = Math.max(width, ((Component) element).getPreferredSize().width);
			}
		}
		return width;
	}

	/** The height of the entries the popup shows before it scrolls. */
	public int getListHeight() {
		return heightOf(Math.min(getSize(), combo.getMaximumRowCount()));
	}

	/** The height of all the entries. */
	public int getFullHeight() {
		return heightOf(getSize());
	}

	private int heightOf(int count) {
		int height = 0;
		for (int i = 0; i < count; i++) {
			Object element = getElementAt(i);
			if (element instanceof Component) {
				height += ((Component) element).getPreferredSize().height;
			}
		}
		return height;
	}

	/** Takes over the other model's mode and the selection of its entries. */
	public void copyFrom(TradeComboModel other) {
		checkBox.setSelected(other.checkBox.isSelected());
		for (int i = 0; i < dateItems.size() && i < other.dateItems.size(); i++) {
			dateItems.get(i).setSelected(other.dateItems.get(i).isSelected());
		}
		multiSelect = other.multiSelect;
		expanded = other.expanded;
		rebuild();
		int index = other.getIndexOf(other.getSelectedItem());
		if (index >= 0 && index < getSize()) {
			setSelectedItem(getElementAt(index));
		}
	}

	static JCheckBox getCheckBoxOf(TradeComboModel model) {
		return model.checkBox;
	}

	static TradeComboBox getComboOf(TradeComboModel model) {
		return model.combo;
	}

	/** Marks the selection changed and redraws the entries and the combo. */
	static void refreshAll(TradeComboModel model) {
		model.changed = true;
		if (model.getSize() > 0) {
			model.fireContentsChanged(model, 0, model.getSize() - 1);
		}
		model.combo.refreshSelection();
	}
}
