package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import jclient.ClientApp;

import ji18n.Language;

import veldaren.WrappedListModel;
import veldaren.plaf.IconFactory;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.qfilter.QuickFilter;
import trader.common.tag.TagRadioButton;

/**
 * Item list panel with grouping and search.
 * @param <Group> type of label to group items by.
 * @param <Item> type of items given to list implementing {@link SortableItem}
 */
public abstract class GroupedItemListPanel<Group extends Comparable<Group>, Item extends SortableItem<Group>>
		extends JPanel
{
	private static final Color disabledFadeColor = UIManager.getColor("Feature.disabledFadeColor");
	
	private static final Icon sortIcon = IconCatalog.SORT.getIcon();
	private static final Icon groupIcon = IconFactory.createIcon(5);
	
	/**
	 * The items available to the list.
	 */
	protected final Collection<? extends Item> items;
	
	private final List<ListRow> entries = new ArrayList<>();
	/**
	 * rowModel wraps entries itself. Any change to entries needs rowModel.fireChanged() before the
	 * list shows it.
	 */
	private final WrappedListModel<ListRow, List<ListRow>> rowModel = new WrappedListModel<>(entries);
	private final Comparator<Item> comparator;
	/**
	 * The TreeMap keeps groups in the natural order of Group, and buildEntries emits them in that
	 * order. Groups are reset between rebuilds but never removed.
	 */
	private final Map<Group, ItemGroup> groups = new TreeMap<>();
	private final ItemGrouper<Item, Collection<? extends Item>> itemGrouper = new DefaultItemGrouper(this);
	
	/**
	 * Read-only view of the displayed rows.
	 */
	protected final List<ListRow> unmodifiableEntries = Collections.unmodifiableList(entries);
	
	/**
	 * List of displayed rows.
	 */
	protected final JList list = new JList(rowModel);
	
	/**
	 * Radio buttons indicating whether items are sorted or grouped.
	 */
	protected final JRadioButton sortButton = new TagRadioButton("Sort");
	
	/**
	 * Radio buttons indicating whether items are sorted or grouped.
	 */
	protected final JRadioButton groupButton = new TagRadioButton("Group");
	/**
	 * Filter applied to the displayed items.
	 */
	protected final QuickFilter searchFilter = new QuickFilter();
	
	private final ItemCellRenderer refresher = new ItemCellRenderer(this);
	protected ProgressTask handler;
	protected volatile boolean updating;
	protected boolean descending;
	/**
	 * While this is set, buildEntries shows the items of every non-empty group whatever its
	 * expanded state.
	 */
	private boolean filterActive;

 	protected static ClientApp defaultConfig()
	{
		return ClientApp.getInstance();
	}

	/**
	 * Creates a new GroupedItemListPanel with given collection of items.
	 * @param items
	 */
	public GroupedItemListPanel(Collection<? extends Item> items, Comparator<Item> comparator)
	{
		this.items = items;
		this.comparator = comparator;
		list.setCellRenderer(new GroupedItemCellRenderer(this));
		ButtonGroup buttons = new ButtonGroup();
		buttons.add(groupButton);
		buttons.add(sortButton);
		groupButton.setSelected(true);
	}
	
	/**
	 * Lays out the filter, the list and the mode buttons inside a titled border
	 * and fills the list.
	 */
	protected void buildPanel(String border)
	{
		JPanel taskPanel = new JPanel(new GridLayout(1, 2));
		taskPanel.add(groupButton);
		taskPanel.add(sortButton);
		
		JScrollPane listPane = new JScrollPane(list);
		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.PAGE_AXIS));
		filterPanel.add(searchFilter);
		filterPanel.add(Box.createVerticalStrut(10));
		
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.setBorder(ComponentFactory.createTitledBorder(border));
		listPanel.add(filterPanel, BorderLayout.NORTH);
		listPanel.add(Box.createVerticalStrut(40));
		listPanel.add(listPane);
		listPanel.add(taskPanel, BorderLayout.SOUTH);
		
		setLayout(new BorderLayout());
		add(listPanel, BorderLayout.CENTER);

		rebuild();
	}

	protected void bindListeners()
	{
		searchFilter.addListener(new SearchFilterListener(this));
		searchFilter.addListener(new SearchChangeListener(this));
		
		list.addMouseListener(new ListClickListener(this));
		list.addMouseListener(new ListPressListener(this));
		list.addMouseMotionListener(new ListMotionListener(this));
		
		ModeChangeListener modeChangedListener = new ModeChangeListener(this);
		groupButton.addActionListener(modeChangedListener);
		sortButton.addActionListener(modeChangedListener);
	}
	
	public void onConfigUpdated()
	{
		Log.execute(new ConfigRefreshRunnable(this));
	}
	
	protected void handleMouseClick(MouseEvent mouseEvent)
	{
		// indexAtPoint returns -1 for an empty list and for a click outside every cell.
		int idx = indexAtPoint(list, mouseEvent.getPoint());
		if (idx != -1)
			entries.get(idx).handleMouseEvent(mouseEvent);
	}
	
	/**
	 * Processes the items of the selected rows.
	 */
	public void onAdd()
	{
		int[] selection = list.getSelectedIndices();
		List<Item> selectedItems = new ArrayList<>();
		for (int i = 0; i < selection.length; i++)
		{
			int idx = selection[i];
			// Indices outside entries are skipped, and only item rows contribute items.
			if (idx >= entries.size())
				continue;
			ListRow entry = entries.get(idx);
			if (entry instanceof ItemRow)
				selectedItems.add((Item)((ItemRow)entry).getItem());
		}
		
		// processItems sets updating back to false on both of its exit paths.
		updating = true;
		
		new AddRunnable(this, selectedItems).run();
	}
	
	/**
	 * Calls tryProcess() and process() for each item, stopping as soon as
	 * tryProcess() refuses one; otherwise rebuilds the list afterwards.
	 */
	protected void processItems(List<Item> items, Runnable afterProcess)
	{
		for (Item item : items)
		{
			// A refusal ends the loop. Earlier items stay processed, later ones are never tried,
			// and the list is not rebuilt.
			if (!tryProcess(item, afterProcess))
			{
				updating = false;
				return;
			}
			
			process(item);
		}
		restoreSelection();
		updating = false;
	}
	
	/**
	 * Rebuilds the list and selects the previously selected index again
	 * if it is still within the list.
	 */
	protected void restoreSelection()
	{
		// The index is read before rebuild() because rebuild clears the selection. The same index
		// may now hold a different row.
		int idx = list.getSelectedIndex();
		rebuild();
		if (idx < 0 || idx >= entries.size())
			return;
		list.setSelectedIndex(idx);
	}
	
	/**
	 * Hook called before an item is processed.
	 * @param item         item to process.
	 * @param afterProcess runnable passed along with the item; may be null.
	 * @return false to stop processing. Returns isSelectable(item) by default.
	 */
	protected boolean tryProcess(Item item, Runnable afterProcess)
	{
		return isSelectable(item);
	}

	/**
	 * Whether the item may be processed. Returns true by default.
	 */
	protected boolean isSelectable(Item item)
	{
		return true;
	}

	/**
	 * Hook called for each processed item.
	 */
	protected void process(Item item)
	{
		onItemSelected(item);
	}

	/**
	 * Hook called for each processed item by the default process().
	 */
	protected void onItemSelected(Item item)
	{
		;
	}

	/**
	 * Hook for sub-classes.
	 * @param item
	 * @return false by default.
	 */
	protected boolean accepts(Object item)
	{
		return false;
	}

	/**
	 * Items for which this returns true are left out of the list.
	 * Returns false by default.
	 * @param item item to check.
	 */
	protected boolean isPinned(Item item)
	{
		return false;
	}

	/**
	 * Items for which this returns true are left out of the sorted list and of the groups.
	 * Returns false by default.
	 * @param item item to check.
	 */
	protected boolean isHighlighted(Item item)
	{
		return false;
	}
	
	/**
	 * Determines whether the specified group label is skipped when grouping.
	 * By default only a null label is skipped.
	 * @param groupLabel check value.
	 * @return true if the specified group label is skipped.
	 */
	protected boolean isUngrouped(Group groupLabel)
	{
		return groupLabel == null;
	}
	
	protected void applyGroupSelection(boolean selected, Item item, Runnable runnableIfExpanded)
	{
		Group itemGroupClass = item.getGroup();
		// Does nothing in sort mode or for items with no group.
		if (!groupButton.isSelected() || itemGroupClass == null)
			return;
		
		// isGroupChecked reports the expanded state, so an already expanded group runs the
		// runnable at once and returns.
		if (isGroupChecked(itemGroupClass))
		{
			if (runnableIfExpanded != null)
				runnableIfExpanded.run();
			return;
		}
		
		ItemGroup ig = findGroup(itemGroupClass);
		if (ig != null && !ig.isExpanded())
		{
			// When selected, only the flag is set. There is no animation or rebuild, and the
			// runnable is not run.
			if (selected)
				ig.setExpanded(true);
			else
				expandGroups(Collections.singletonList(ig), true, runnableIfExpanded);
			return;
		}

		// Reached only when no group exists for the label.
		if (runnableIfExpanded != null)
			runnableIfExpanded.run();
	}
	
	protected void rebuild()
	{
		Collection<? extends Item> currentItems = items;

		String search = searchFilter.getText();
		boolean isFilterActive = !Log.isEmpty(search);
		if (isFilterActive)
		{
			itemGrouper.setFilter(search);
			currentItems = itemGrouper.filter(currentItems);
			filterActive = true;
			refresher.setFilter(search);
		}
		else
		{
			filterActive = false;
			refresher.setFilter("");
		}
		
		if (groupButton.isSelected())
			populateGroups(currentItems, !isFilterActive);
		else
			rebuildEntries(currentItems);
		
		rowModel.fireChanged();
		// The selection is always cleared here. restoreSelection re-applies the old index.
		list.clearSelection();
	}
	
	protected void setAllExpanded(final Iterable<ItemGroup> groups, boolean expanded)
	{
		for (ItemGroup group : groups)
			group.setInitiallyExpanded(expanded);
	}
	
	protected void setAllChecked(final Iterable<ItemGroup> groups, boolean checked)
	{
		for (ItemGroup group : groups)
			group.setAnimating(checked);
	}
	
	protected void applyVisibility(final Iterable<ItemGroup> groups, boolean expanded)
	{
		for (ItemGroup group : groups)
			group.setContentVisible(expanded);
		
		// Only the rows are rebuilt. Group membership is left as it is.
		buildEntries();
		rowModel.fireChanged();
	}
	
	public boolean isGroupChecked(Group group)
	{
		ItemGroup groupData = groups.get(group);
		if (groupData == null)
			return false;
		return groupData.isExpanded();
	}
	
	protected void setAll(boolean checked)
	{
		final Collection<ItemGroup> groupList = groups.values();
		List<ItemGroup> pendingUpdate = new ArrayList<>(groupList.size());
		
		for (ItemGroup group : groupList)
		{
			boolean isChecked = group.isExpanded();
			if (isChecked != checked)
				pendingUpdate.add(group);
		}
		
		// Only groups whose expanded state differs are passed. With none, expandGroups returns at
		// once.
		expandGroups(pendingUpdate, checked, null);
	}
	
	protected void expandGroups(final Iterable<ItemGroup> groups, boolean expand, Runnable runnableIfExpanded)
	{
		// For an empty iterable nothing is animated, and neither callback nor runnable runs.
		if (!groups.iterator().hasNext())
			return;
		
		final AnimationStep toggleRuns = new GroupAnimationStep(this, list);
		
		ProgressTask progressHandler = new ProgressTask();
		toggleRuns.setProgressTask(progressHandler);
		
		if (!expand)
		{
			toggleRuns.setOnDone(new CollapseCallback(this, groups, expand, runnableIfExpanded, progressHandler));
			setAllChecked(groups, true);
			animate(toggleRuns, expand);
		}
		else
		{
			toggleRuns.setOnDone(new ExpandCallback(this, groups, runnableIfExpanded, progressHandler));
			// When expanding, content is made visible and rows are built before the animation
			// starts. When collapsing, that is left to the done callback.
			applyVisibility(groups, expand);
			setAllChecked(groups, true);
			animate(toggleRuns, expand);
		}
	}
	
	protected void animate(AnimationStep toRun, boolean expand)
	{
		ProgressTask progressHandler = toRun.getProgressTask();
		progressHandler.addListener(new AnimationDoneCallback(this));
		
		// A running animation is told to start this one when its task ends. The handler is swapped
		// before stop(), so it never points at the stopped task.
		if (handler != null)
		{
			// the running animation starts this one when it ends
			handler.addListener(new AnimationEndCallback(this, toRun, expand));
			ProgressTask previousHandler = handler;
			setHandler(progressHandler);
			previousHandler.stop();
		}
		else
		{
			setHandler(progressHandler);
			toRun.start(expand);
		}
	}
	
	protected void setHandler(ProgressTask progressHandler)
	{
		handler = progressHandler;
	}

	/**
	 * Called when the list is sorted.
	 */
	protected void onSort()
	{
		rebuild();
	}
	
	protected void toggleAllGroups()
	{
		Collection<ItemGroup> expandedGroups = groups.values();
		// Groups become expanded when descending is false.
		boolean expanded = !descending;
		setAllExpanded(expandedGroups, expanded);
		rebuild();
	}
	
	private void rebuildEntries(Collection<? extends Item> items)
	{
		List<ListRow> newEntries = new ArrayList<>();
		for (Item item : items)
		{
			boolean hasGroup = (item.getGroup() != null);
			// The flat list leaves out ungrouped, pinned and highlighted items. Accepted items are
			// left out only while descending is false.
			if (!hasGroup || isPinned(item) || isHighlighted(item))
				continue;
			if (!descending && accepts(item))
				continue;
			newEntries.add(createEntry((ItemGroup)null, item));
		}
		
		// Sorted by the rows' natural order, not by the panel's comparator.
		Collections.sort(newEntries);
		
		// entries is replaced only once the new list is complete.
		entries.clear();
		entries.addAll(newEntries);
	}
	
	private void populateGroups(Collection<? extends Item> items, boolean showLayouts)
	{
		for (ItemGroup group : groups.values())
			group.reset();
		
		for (Item item : items)
		{
			if (isPinned(item) || isHighlighted(item))
				continue;
			// Without showLayouts, one non-groupable item switches the whole list to flat mode.
			// Groups filled so far keep their partial contents.
			if (!showLayouts && !item.isGroupable())
			{
				rebuildEntries(items);
				return;
			}
			
			Iterable<Group> itemGroups = item.getGroups();
			// An item with several groups is added to each of them.
			for (Group itemClass : itemGroups)
			{
				ItemGroup groupData;
				
				// An item whose labels are all ungrouped appears nowhere in group mode.
				if (isUngrouped(itemClass))
					continue;
				
				groupData = findGroup(itemClass);
				if (groupData == null)
				{
					groupData = createGroup(itemClass);
					groups.put(itemClass, groupData);
				}

				groupData.getItems().add(item);
				if (accepts(item))
					groupData.countAccepted();
			}
		}
		buildEntries();
	}
	
	private ItemGroup createGroup(Group itemClass)
	{
		// New groups start expanded when descending is false.
		return new ItemGroup(this, itemClass, !descending);
	}
	
	private ItemRow createEntry(ItemGroup group, Item item)
	{
		return new ItemRow(this, item, group, refresher);
	}
	
	protected ItemGroup findGroup(Group itemClass)
	{
		return groups.get(itemClass);
	}
	
	protected void buildEntries()
	{
		entries.clear();

		final Set<Group> groupNames = groups.keySet();
		for (Group groupName : groupNames)
		{
			ItemGroup group = findGroup(groupName);
			String tooltip = "";
			
			List<Item> groupItems = group.getItems();
			// Groups left empty after a reset get no header row. One with hidden items still gets
			// its tooltip.
			if (groupItems.isEmpty())
			{
				if (group.hasHiddenItems())
					group.setTooltip(Log.format(Language.get("More_item_tooltip"), new String[]{tooltip}));
				continue;
			}

			entries.add(group);
			if (group.isExpanded() || filterActive)
			{
				// Sorts the group's own item list in place with the panel's comparator.
				Collections.sort(groupItems, comparator);

				for (Item listItem : groupItems)
				{
					if (isPinned(listItem))
						continue;
					if (accepts(listItem) && group.isCompact())
					{
						// collect the names of items left out for the group's tooltip
						String comma = ", ";
						String newline = "<p>";
						int tabWidth = 40;
						int headerLength = tooltip.length();
						
						String itemName = listItem.toString();
						// Starts a new line when the current line length plus the name plus 3
						// exceeds 40. Example: length 30 and name length 6 gives 39, so ", " is
						// used. Length 35 gives 44, so ", <p>" is used.
						if (headerLength % 40 + itemName.length() + newline.length() > tabWidth)
							tooltip += ", " + newline;
						else
							tooltip += (headerLength > 0 ? comma : "");
						tooltip += itemName;
					}
					else
						entries.add(createEntry(group, listItem));
				}
				
				// The "more" row comes after the group's items and only while they are shown.
				if (group.hasHiddenItems() && group.isCompact())
					entries.add(group.getMoreRow());
			}
			
			// Also set for collapsed groups, where no names were collected and the list is empty.
			if (group.hasHiddenItems())
				group.setTooltip(Log.format(Language.get("More_item_tooltip"), new String[]{tooltip}));
		}
	}
	
	protected int indexOfItem(Item item)
	{
		// Returns the first item row whose item is equal. Items in collapsed groups or outside the
		// search give -1.
		for (int i = 0; i < entries.size(); i++)
		{
			ListRow entry = entries.get(i);
			if (entry instanceof ItemRow)
				if (item.equals(((ItemRow)entry).getItem()))
					return i;
		}
		return -1;
	}
	
	protected void setGroupsVisible(boolean filterVisible)
	{
		Collection<ItemGroup> filterGroups = groups.values();
		List<ItemGroup> pendingUpdate = new ArrayList<>(filterGroups.size());
		
		for (ItemGroup group : filterGroups)
		{
			boolean isVisible = group.isCompact();
			if (isVisible != filterVisible)
				pendingUpdate.add(group);
		}
		
		animateGroups(pendingUpdate, filterVisible);
	}
	
	protected void animateGroups(final Iterable<ItemGroup> groups, boolean expand)
	{
		if (!groups.iterator().hasNext())
			return;
		
		final AnimationStep showRuns = new ExpandAnimationStep(this, list);
		final AnimationStep hideRuns = new CollapseAnimationStep(this);
		
		// Expanding runs the hide step and then the show step. Collapsing runs them in reverse.
		// Both share one ProgressTask, and the first step is always started with expand false.
		AnimationStep toRun = expand ? hideRuns : showRuns;
		AnimationStep cascaded = expand ? showRuns : hideRuns;
		
		ProgressTask progressHandler = new ProgressTask();
		toRun.setProgressTask(progressHandler);
		cascaded.setProgressTask(progressHandler);
		
		toRun.setOnDone(new DisplayCallback(this, groups, expand, cascaded));
		cascaded.setOnDone(new DisplayEndCallback(this, groups, progressHandler));
		setAllChecked(groups, true);
		animate(toRun, false);
	}
	
	/**
	 * Retrieves the index of the item on the panel list located
	 * at the specified Point, or -1 if not found.
	 * @param list       target list.
	 * @param panelPoint to check.
	 * @return the index at the given Point, or -1 on mismatch.
	 */
	protected int indexAtPoint(JList list, Point panelPoint)
	{
		int idx = list.locationToIndex(panelPoint);
		Rectangle cellBounds = list.getCellBounds(idx, idx);
		// idx is tested first so that a null bounds for -1 is never read. The y checks reject
		// points past the last cell, which locationToIndex maps to the nearest row.
		if (idx < 0 || panelPoint.y < cellBounds.y ||
				panelPoint.y >= cellBounds.y + cellBounds.height)
			return -1;
		else
			return idx;
	}

	/**
	 * These accessors return the live fields, not copies. Changing entries through them still
	 * needs fireChanged().
	 */
	static List getEntries(GroupedItemListPanel panel)
	{
		return panel.entries;
	}

	static WrappedListModel getRowModel(GroupedItemListPanel panel)
	{
		return panel.rowModel;
	}

	static Icon getSortIcon()
	{
		return sortIcon;
	}

	static Comparator getComparator(GroupedItemListPanel panel)
	{
		return panel.comparator;
	}

	static Icon getGroupIcon()
	{
		return groupIcon;
	}

	static Color getDisabledFadeColor()
	{
		return disabledFadeColor;
	}
}
