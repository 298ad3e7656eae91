package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.ClientApp;

import trader.common.tag.TagButton;
import trader.common.tag.TagType;

/**
 * Two lists of items: the available items, grouped or sorted with a search field (the list of
 * {@link GroupedItemListPanel}), and the shown items in their order. Adding moves the selected
 * available items to the shown list, removing takes them back; an item that is shown is left
 * out of the available list. Subclasses lay the widgets out in {@link #layoutPanels}.
 */
public abstract class DualItemListPanel extends GroupedItemListPanel {

	/** The shown items, in their order. */
	protected final List shownColumns;
	/** A copy of the shown items as they were given; reset restores them. */
	protected final List initialColumns;
	/** Items that can never be removed from the shown list. */
	protected final List mandatoryColumns;
	/** The items the available list offers. */
	protected final List availableColumns;
	/** Every item in play: the available items and those shown at the start. */
	protected final List allAvailableColumns = new ArrayList();
	/** The rows of the available list. */
	protected final List<ListRow> availableRows = unmodifiableEntries;

	protected final ShownModel shownModel = new ShownModel();
	protected final JList shownList = new JList(shownModel);

	protected final JButton addButton = new TagButton(TagType.ADD);
	protected final JButton removeButton = new TagButton(TagType.REMOVE);
	protected final JButton moveUpButton = new TagButton(TagType.MOVE_UP);
	protected final JButton moveDownButton = new TagButton(TagType.MOVE_DOWN);
	protected final JButton resetButton = new TagButton(TagType.RESET);
	protected final JButton sortAscendingButton = new JButton();
	protected final JButton sortDescendingButton = new JButton();

	/** While set, disabled items are listed among the available items. */
	protected boolean showDisabled;

	public DualItemListPanel(List shown, List mandatory, List available, Comparator comparator) {
		super(available, comparator);
		this.shownColumns = shown;
		this.mandatoryColumns = mandatory;
		this.availableColumns = available;
		this.initialColumns = copyItems(shown);
		allAvailableColumns.addAll(available);
		for (Object item : shown) {
			if (!allAvailableColumns.contains(item)) {
				allAvailableColumns.add(item);
			}
		}
		shownModel.refresh();
	}

	protected static ClientApp getApp() {
		return ClientApp.getInstance();
	}

	/** Builds the panel's widgets; the hints title the shown and the available list. */
	public abstract void layoutPanels(String shownColumnsHint, String availableColumnsHint);

	protected void addListeners() {
		bindListeners();
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onAdd();
			}
		});
		removeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				removeSelected(false);
			}
		});
		moveUpButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				moveSelected(-1);
			}
		});
		moveDownButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				moveSelected(1);
			}
		});
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				reset();
			}
		});
		sortAscendingButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sortShown(false);
			}
		});
		sortDescendingButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sortShown(true);
			}
		});
		ListSelectionListener selectionListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				onRefreshButtons();
			}
		};
		list.addListSelectionListener(selectionListener);
		shownList.addListSelectionListener(selectionListener);
	}

	/** Enables the buttons for the current selections. */
	protected void onRefreshButtons() {
		int[] indices = shownList.getSelectedIndices();
		SortableItem node = indices.length == 0 ? null : (SortableItem) shownColumns.get(indices[0]);
		applyItemState(node, indices);

		List<SortableItem> selected = new ArrayList<SortableItem>();
		for (int index : list.getSelectedIndices()) {
			ListRow row = availableRows.get(index);
			if (row instanceof ItemRow) {
				selected.add(((ItemRow) row).getItem());
			}
		}
		boolean canAdd = isColumnKindAllowed(selected);
		for (SortableItem item : selected) {
			canAdd &= canSelect(item);
		}
		addButton.setEnabled(canAdd);
	}

	/**
	 * Enables remove and move for the selected shown items; node is the first of them, or null.
	 * The first selected index is scrolled into view.
	 */
	protected void applyItemState(SortableItem node, int[] indexToScroll) {
		boolean removable = indexToScroll.length > 0;
		for (int index : indexToScroll) {
			removable &= isColumnRemovable(shownModel.getElementAt(index));
		}
		removeButton.setEnabled(removable);
		moveUpButton.setEnabled(node != null && indexToScroll[0] > 0);
		moveDownButton.setEnabled(node != null && indexToScroll[indexToScroll.length - 1] < shownColumns.size() - 1);
		if (node != null) {
			shownList.ensureIndexIsVisible(indexToScroll[0]);
		}
	}

	/** Mandatory items, and rows that are not items, cannot be removed. */
	protected boolean isColumnRemovable(ListRow row) {
		return row instanceof ItemRow && !mandatoryColumns.contains(((ItemRow) row).getItem());
	}

	/** Whether the selected available items may be added together; an empty selection may not. */
	protected boolean isColumnKindAllowed(Collection items) {
		return items != null && !items.isEmpty();
	}

	protected boolean canSelect(SortableItem item) {
		return !isItemDisabled(item);
	}

	/** Disabled items are drawn faded and listed only while disabled items are shown. */
	protected boolean isItemDisabled(Object item) {
		return false;
	}

	/** Items hidden while disabled items are not shown. */
	protected boolean isHiddenItem(SortableItem item) {
		return false;
	}

	/** Group labels whose items are not grouped under them. */
	protected boolean isPinnedGroup(Comparable group) {
		return group == null;
	}

	/** Asks whether the item may be added; done runs once it is. */
	protected boolean selectItem(SortableItem item, Runnable selectDoneCallback) {
		return true;
	}

	protected void addItem(SortableItem item) {
		shownColumns.add(item);
	}

	protected List copyItems(List items) {
		return new ArrayList(items);
	}

	protected void addItems(List shown, List added) {
		shown.addAll(added);
	}

	/** Runs after the items were added: they are selected in the shown list, then callback runs. */
	protected void openSelectedConfig(List items, Runnable callback) {
		shownList.clearSelection();
		for (Object item : items) {
			int index = shownModel.indexOfColumn(item);
			if (index >= 0) {
				shownList.addSelectionInterval(index, index);
			}
		}
		if (callback != null) {
			callback.run();
		}
	}

	/**
	 * Removes the selected shown items that can be removed and reveals the first of them in the
	 * available list, without animation when byHierarchyOnly is set.
	 */
	protected void removeSelected(boolean byHierarchyOnly) {
		int[] indices = shownList.getSelectedIndices();
		if (indices.length == 0) {
			return;
		}
		SortableItem first = (SortableItem) shownColumns.get(indices[0]);
		for (int i = indices.length - 1; i >= 0; i--) {
			if (isColumnRemovable(shownModel.getElementAt(indices[i]))) {
				shownColumns.remove(indices[i]);
			}
		}
		shownModel.refresh();
		shownList.clearSelection();
		refreshState();
		applyGroupSelection(byHierarchyOnly, first, null);
		onRefreshButtons();
	}

	/** Lists the available items again, leaving out those that are shown. */
	protected void refreshState() {
		rebuild();
	}

	/** Called when an animation starts or ends. */
	protected void updateShowDisabledState() {
		onRefreshButtons();
	}

	/** Lists the available items again, with the disabled items unless hideDisabled is set. */
	protected void rebuildAvailable(boolean hideDisabled) {
		showDisabled = !hideDisabled;
		rebuild();
	}

	protected void moveSelected(int offset) {
		int[] indices = shownList.getSelectedIndices();
		if (indices.length == 0 || indices[0] + offset < 0 || indices[indices.length - 1] + offset >= shownColumns.size()) {
			return;
		}
		List moved = new ArrayList();
		for (int index : indices) {
			moved.add(shownColumns.get(index));
		}
		shownColumns.removeAll(moved);
		int at = indices[0] + offset;
		shownColumns.addAll(at, moved);
		shownModel.refresh();
		shownList.setSelectionInterval(at, at + moved.size() - 1);
		onRefreshButtons();
	}

	/** Shows the items given at the start again. */
	protected void reset() {
		shownColumns.clear();
		addItems(shownColumns, copyItems(initialColumns));
		shownModel.refresh();
		shownList.clearSelection();
		refreshState();
		onRefreshButtons();
	}

	protected void sortShown(boolean descending) {
		Comparator comparator = getComparator(this);
		Collections.sort(shownColumns, descending ? Collections.reverseOrder(comparator) : comparator);
		shownModel.refresh();
		shownList.clearSelection();
		onRefreshButtons();
	}

	@Override
	protected void processItems(List items, Runnable afterProcess) {
		super.processItems(items, afterProcess);
		shownModel.refresh();
		openSelectedConfig(items, afterProcess);
		onRefreshButtons();
	}

	@Override
	protected boolean tryProcess(SortableItem item, Runnable afterProcess) {
		return canSelect(item) && selectItem(item, afterProcess);
	}

	@Override
	protected void process(SortableItem item) {
		addItem(item);
	}

	@Override
	protected boolean accepts(Object item) {
		return !showDisabled && isItemDisabled(item);
	}

	@Override
	protected boolean isPinned(SortableItem item) {
		return shownColumns.contains(item);
	}

	@Override
	protected boolean isHighlighted(SortableItem item) {
		return !showDisabled && isHiddenItem(item);
	}

	@Override
	protected boolean isUngrouped(Comparable group) {
		return isPinnedGroup(group);
	}

	@Override
	protected void setHandler(ProgressTask progressHandler) {
		super.setHandler(progressHandler);
		updateShowDisabledState();
	}

	/** The rows of the shown items. */
	protected class ShownModel extends AbstractListModel<ListRow> {
		private final List<ListRow> rows = new ArrayList<ListRow>();

		@Override
		public int getSize() {
			return rows.size();
		}

		@Override
		public ListRow getElementAt(int index) {
			return rows.get(index);
		}

		public int indexOfColumn(Object item) {
			return shownColumns.indexOf(item);
		}

		/** Builds the rows from the shown items again. */
		public void refresh() {
			rows.clear();
			for (Object item : shownColumns) {
				rows.add(new ItemRow(DualItemListPanel.this, (SortableItem) item, null, null));
			}
			fireContentsChanged(this, 0, Math.max(0, rows.size() - 1));
		}
	}
}
