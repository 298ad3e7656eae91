/*
 * Runs a Swing panel for picking a layout's columns, with an available list and a shown list built
 * on a base list panel that this class adapts to Column items through typed hooks. The constructor
 * takes the layout from the first initial column and stamps it on every available column. It then
 * builds the widgets and registers app, settings and selector listeners, which unregister must
 * later remove. Adding or removing a shared ticker column is repeated in a counterpart panel when
 * one is set, and selector events trigger a delayed refresh. Option checkboxes, the mirror combo
 * and the freeze boxes are copied to and from a Layout by readFromLayout, writeToLayout and
 * applyFrozenColumns.
 */
package feature.configure.data_holders.layout;

import com.ib.jolt.util.Iterables;
import com.ib.jolt.util.Predicate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationRegistry;
import feature.selector.ColumnSelector;
import feature.selector.SelectorEvent;
import feature.selector.SelectorEventType;
import feature.selector.SelectorListener;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.ColumnAttributes;
import jcolumn.ColumnCategories;
import jcolumn.ColumnConfigDialog;
import jcolumn.Columns;
import jcolumn.CompanyTickerModel;
import jcolumn.ControlFlags;
import jcolumn.DummyColumn;
import jcolumn.Layout;
import jcolumn.LayoutType;
import jcolumn.SharedTickerColumn;
import jcolumn.TickerColumns;

import ji18n.Language;

import jtable.layout.ColumnRules;

import veldaren.ButtonBar;
import veldaren.Labels;
import veldaren.frozentable.FrozenTableLocation;

import jutils.ChangeSet;
import jutils.Dialogs;
import jutils.Utils;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagButton;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;
import trader.configuration.data.ConfigurationListener;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.Registration;

/**
 * The panel holding the available and shown column lists.
 */
public class ColumnConfigPanel extends DualItemListPanel implements SelectorListener {

	/**
	 * Fixed id list handed out by getDefaultColumnIds; every caller receives this same list
	 * instance.
	 */
	private static final List<Integer> defaultColumnIds = Utils.listOf(new Integer[]{99, 3000, 3010, 3020, 3004});

	/**
	 * Items of the mirror option combo, in display order; writeToLayout casts the selected item
	 * back to CallMirrorsPutColumnOptions, so every entry must be of that type.
	 */
	private static final Object[] columnOptions = {
			CallMirrorsPutColumnOptions.ALL_COLUMNS_EXCEPT_BIDASK,
			CallMirrorsPutColumnOptions.ALL_COLUMNS
	};

	/**
	 * Ordering handed to the base constructor for sorting items.
	 */
	private static final Comparator<Column> columnComparator = new HeaderTextComparator();

	/**
	 * Used by isColumnKindAllowed: a non-empty collection is refused only when every element
	 * passes this filter.
	 */
	private static final Predicate<Column> columnFilter = new DummyColumnFilter();

	/**
	 * Its label is switched between the Show_Disabled and Hide_Disabled texts by
	 * updateShowDisabledText, and refreshState hides it when the selector filter enables every
	 * available column.
	 */
	private final JButton showDisabledButton = new TagButton("Show_Disabled");

	private final TagButton configureButton = new TagButton("Configure", true, IconCatalog.CONFIGURE);

	private final TagCheckBox showColorsBox = new TagCheckBox("Show_colors");

	/**
	 * Created without text; layoutPanels labels it only when the layout has a left freeze column,
	 * and applyFrozenColumns reads its state.
	 */
	private final TagCheckBox leftFreezeBox = new TagCheckBox();

	/**
	 * Right-side twin of leftFreezeBox, labelled and read the same way.
	 */
	private final TagCheckBox rightFreezeBox = new TagCheckBox();

	/**
	 * Panel that mirrors ticker column additions and removals; while null, addColumn and
	 * removeSelected only change this panel.
	 */
	private ColumnConfigPanel counterpartPanel;

	private final TagCheckBox askMirrorsBidBox = new TagCheckBox("Ask_mirrors_Bid");

	/**
	 * Shows the inverse of the layout's choice-hidden flag.
	 */
	private final TagCheckBox choiceEnableBox = new TagCheckBox(TagType.CHOICE_ENABLED);

	/**
	 * Bound to the layout's mirror-puts flag; its selection also gates mirrorOptionCombo.
	 */
	private final JCheckBox choiceEnableCheckBox = new TagCheckBox(TagType.MIRROR_PUTS);

	/**
	 * Enabled only while choiceEnableCheckBox is selected (see updateComboEnabled).
	 */
	private final JComboBox mirrorOptionCombo = new JComboBox(columnOptions);

	private final ColorChooserPanel colorScheme;

	/**
	 * The three show flags are read by layoutPanels, so the constructor must set them before
	 * calling it.
	 */
	private boolean showLeftPanel;

	private boolean showCenterPanel;

	private boolean showRightPanel;

	/**
	 * Layout of the first initial column, or null when there are no initial columns; null
	 * suppresses the freeze widgets and makes applyFrozenColumns return at once.
	 */
	private final Layout currentLayout;

	/**
	 * May be null; every use in this class checks it first.
	 */
	private final ColumnSelector selectorContext;

	/**
	 * Names of configurations filled in by Column.select through selectColumn; onAdd clears it and
	 * openSelectedConfig consumes the first entry.
	 */
	private final java.util.List<String> pendingSelection = new ArrayList<String>();

	private final ConfigurationListener configurationListener = new ColumnsConfigListener(this);

	private final PropertyChangeListener layoutChangeListener = new ShowColorsListener(this);

	/**
	 * Selector registration closed by unregister; stays null when there is no selector.
	 */
	protected Registration selectorHandle;

	private boolean showMirrors;

	private boolean dialogModal = true;

	/**
	 * Also decides whether applyFrozenColumns changes the layout at all.
	 */
	private boolean frozenEnabled = false;

	/**
	 * The link runs one way; two panels that mirror each other each need their own call.
	 */
	void setCounterpart(ColumnConfigPanel counterpartPanel) {
		this.counterpartPanel = counterpartPanel;
	}

	Color getPrimaryColor() {
		return colorScheme.getForegroundColor();
	}

	Color getSecondaryColor() {
		return colorScheme.getBackgroundColor();
	}

	/**
	 * @param cs colors used by the column configuration dialog
	 * @param showMirrors whether the show colors checkbox and the configure button are offered
	 * @param showLeftPanel whether the "ask mirrors bid" checkbox is shown
	 * @param showCenterPanel whether the choice checkbox is shown
	 * @param modal passed to the column configuration dialog
	 */
	public ColumnConfigPanel(Columns shown, Columns mandatory, Columns available, ColorChooserPanel cs, boolean showMirrors, boolean showLeftPanel, boolean showCenterPanel, boolean modal) {
		// Delegates with freeze widgets and the mirror-puts row both off.
		this(shown, mandatory, available, cs, showMirrors, showLeftPanel, showCenterPanel, modal, false, false);
	}

	/**
	 * @param cs colors used by the column configuration dialog
	 * @param showMirrors whether the show colors checkbox and the configure button are offered
	 * @param showLeftPanel whether the "ask mirrors bid" checkbox is shown
	 * @param showCenterPanel whether the choice checkbox is shown
	 * @param modal passed to the column configuration dialog
	 * @param frozenEnabled  enables frozen columns widget
	 */
	public ColumnConfigPanel(Columns shown, Columns mandatory, Columns available, ColorChooserPanel cs,
							 boolean showMirrors, boolean showLeftPanel, boolean showCenterPanel, boolean modal,
							 boolean frozenEnabled) {
		// Delegates with the mirror-puts row off.
		this(shown, mandatory, available, cs, showMirrors, showLeftPanel, showCenterPanel, modal, frozenEnabled, false);
	}

	/**
	 * @param cs colors used by the column configuration dialog
	 * @param showMirrors whether the show colors checkbox and the configure button are offered
	 * @param showLeftPanel whether the "ask mirrors bid" checkbox is shown
	 * @param showCenterPanel whether the choice checkbox is shown
	 * @param modal passed to the column configuration dialog
	 * @param frozenEnabled  enables frozen columns widget
	 * @param showRightPanel whether the mirror puts checkbox and its options are shown
	 */
	public ColumnConfigPanel(Columns shown, Columns mandatory, Columns available, ColorChooserPanel cs,
							 boolean showMirrors, boolean showLeftPanel, boolean showCenterPanel, boolean modal,
							 boolean frozenEnabled,
							 boolean showRightPanel) {
		// super runs first, so the field initializers above have already run before the
		// assignments that follow.
		super(shown, mandatory, available, columnComparator);
		this.frozenEnabled = frozenEnabled;
		this.colorScheme = cs;
		this.selectorContext = getApp().getColumnSelector();

		shownList.setCellRenderer(new ColumnCellRenderer(this, selectorContext));

		// With no initial columns currentLayout is null, and the loop below then gives every
		// available column a null layout.
		currentLayout = ((Columns) initialColumns).isEmpty() ? null : ((Columns) initialColumns).get(0).getLayout();
		for (Column column : (Columns) availableColumns) {
			column.setLayout(currentLayout);
		}

		this.showMirrors = showMirrors;
		this.dialogModal = modal;
		this.showLeftPanel = showLeftPanel;
		this.showCenterPanel = showCenterPanel;
		this.showRightPanel = showRightPanel;

		// Widgets are built before listeners are attached, and both need the flags and
		// currentLayout assigned above.
		layoutPanels("ShownColumns", "AvailableColumns");
		addListeners();
	}

	@Override
	public void layoutPanels(String shownColumnsHint, String availableColumnsHint) {
		// Builds three sections for ColumnPanelLayout: the shown list with its move buttons, a
		// middle bar with add, remove, configure, sort, show-disabled and reset buttons, and the
		// available list with its search filter and sort and group buttons.
		JPanel buttonsPanel = new JPanel(new GridLayout(1, 2));
		buttonsPanel.add(sortButton);
		buttonsPanel.add(groupButton);

		JPanel rightButtonsPanel = new JPanel(new GridLayout(0, 1, 5, 5));
		rightButtonsPanel.add(moveUpButton);
		rightButtonsPanel.add(moveDownButton);
		// Fixes the preferred size of the move-button column at 25 by 25 pixels, keeping it narrow
		// beside the shown list.
		rightButtonsPanel.setPreferredSize(new Dimension(25, 25));

		JScrollPane columnsScroll = new JScrollPane(shownList);
		JPanel southPanel = new JPanel(new BorderLayout());
		// The empty border adds a 12 pixel right inset inside the titled border.
		southPanel.setBorder(BorderFactory.createCompoundBorder(ComponentFactory.titledBorder(shownColumnsHint), new EmptyBorder(0, 0, 0, 12)));
		southPanel.add(columnsScroll);
		if (showMirrors) {
			southPanel.add(showColorsBox, BorderLayout.SOUTH);
		}
		southPanel.add(rightButtonsPanel, BorderLayout.EAST);

		JScrollPane scroll = new JScrollPane(list);
		JPanel eastPanel = new JPanel();
		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.PAGE_AXIS));
		eastPanel.add(searchFilter);
		eastPanel.add(Box.createVerticalStrut(10));

		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.setBorder(ComponentFactory.titledBorder(availableColumnsHint));
		northPanel.add(eastPanel, BorderLayout.NORTH);
		northPanel.add(Box.createVerticalStrut(40));
		northPanel.add(scroll);
		northPanel.add(buttonsPanel, BorderLayout.SOUTH);

		ButtonBar centerPanel = new ButtonBar();
		// The four gaps push the add and remove buttons down the bar.
		centerPanel.addGap();
		centerPanel.addGap();
		centerPanel.addGap();
		centerPanel.addGap();
		centerPanel.addButton(this.addButton);
		centerPanel.addButton(removeButton);
		centerPanel.addGap();
		centerPanel.addGap();
		if (showMirrors) {
			centerPanel.addButton(configureButton);
		}

		JPanel southPanel2 = new JPanel(new BorderLayout());
		southPanel2.setBorder(ComponentFactory.etchedBorder(""));
		southPanel2.add(centerPanel);

		ButtonBar sortButtonsPanel = new ButtonBar();
		sortButtonsPanel.addButton(sortAscendingButton);
		sortButtonsPanel.addButton(sortDescendingButton);
		sortButtonsPanel.addButton(showDisabledButton);
		sortButtonsPanel.addGap();
		sortButtonsPanel.addButton(resetButton);

		sortAscendingButton.setIcon(IconCatalog.SORT_ASCENDING.getIcon());
		sortDescendingButton.setIcon(IconCatalog.SORT_DESCENDING.getIcon());

		southPanel2.add(sortButtonsPanel, BorderLayout.SOUTH);

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new ColumnPanelLayout());
		topPanel.add(southPanel);
		topPanel.add(southPanel2);
		topPanel.add(northPanel);

		setLayout(new BorderLayout());
		add(topPanel, BorderLayout.CENTER);

		// Creates the south options box only when some row will go into it; for example, with all
		// three show flags false and frozenEnabled true but no current layout, no box is added.
		JPanel processingBox = (showLeftPanel || showCenterPanel || showRightPanel || (frozenEnabled && currentLayout != null && currentLayout.getType().supportsFreeze())) ? new JPanel() : null;
		if (processingBox != null) {
			processingBox.setLayout(new BoxLayout(processingBox, BoxLayout.PAGE_AXIS));
			{
				// Added to the box even when no checkbox went into it.
				JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
				if (showLeftPanel) {
					checkPanel.add(askMirrorsBidBox);
				}
				if (showCenterPanel) {
					checkPanel.add(choiceEnableBox);
				}
				if (showRightPanel) {
					checkPanel.add(choiceEnableCheckBox);
					checkPanel.add(mirrorOptionCombo);
					// Keeps the combo's enabled state in step with the checkbox, and the next call
					// sets the starting state.
					choiceEnableCheckBox.addChangeListener(new ChangeHandler(this));
					updateComboEnabled();
				}
				processingBox.add(checkPanel);
			}

			if (frozenEnabled) {
				// Keyed by freeze location and read below as LEFT then RIGHT, so the left row is
				// placed above the right row; if both sides map to the same location, the
				// right-side row replaces the left one.
				Map<FrozenTableLocation, Component> frozenPanel = new LinkedHashMap<FrozenTableLocation, Component>();

				if (currentLayout != null && currentLayout.getType().supportsFreeze()) {
					if (currentLayout.getType().getLeftFreezeLocation() != FrozenTableLocation.NONE) {
						// An id of -1 means this side has no freeze column, so no row is built.
						if (currentLayout.getLeftFreezeColumnId() != -1) {
							String compName = TickerColumns.ALL.byId(currentLayout.getLeftFreezeColumnId()).getHeaderText();
							leftFreezeBox.setSelected(currentLayout.getLeftFrozen() != FrozenTableLocation.NONE);
							leftFreezeBox.setText(TagType.FREEZE_COLUMN.format(new String[]{compName}));
							// FIXED_FREEZE and FORCED_FREEZE both lock the box; any other type
							// leaves it editable.
							if (currentLayout.getType() != LayoutType.FIXED_FREEZE) {
								if (currentLayout.getType() == LayoutType.FORCED_FREEZE) {
									leftFreezeBox.setEnabled(false);
								}
							} else {
								leftFreezeBox.setEnabled(false);
							}
							// The label says frozen left only when the type's left location is
							// LEFT; any other location gets the frozen-right text.
							String compNameWitText = currentLayout.getType().getLeftFreezeLocation() == FrozenTableLocation.LEFT
									? TagType.FROZEN_LEFT.format(new String[]{compName})
									: TagType.FROZEN_RIGHT.format(new String[]{compName});

							Component lockComposition = ComponentFactory.row(3, 0, 0, new Component[]{leftFreezeBox, Labels.createLabel(compNameWitText)});
							frozenPanel.put(currentLayout.getType().getLeftFreezeLocation(), lockComposition);
						}
					}

					if (currentLayout.getType().getRightFreezeLocation() != FrozenTableLocation.NONE) {
						if (currentLayout.getRightFreezeColumnId() != -1) {
							String compName = TickerColumns.ALL.byId(currentLayout.getRightFreezeColumnId()).getHeaderText();
							rightFreezeBox.setSelected(currentLayout.getRightFrozen() != FrozenTableLocation.NONE);
							rightFreezeBox.setText(TagType.FREEZE_COLUMN.format(new String[]{compName}));

							if (currentLayout.getType() != LayoutType.FIXED_FREEZE) {
								if (currentLayout.getType() == LayoutType.FORCED_FREEZE) {
									rightFreezeBox.setEnabled(false);
								}
							} else {
								rightFreezeBox.setEnabled(false);
							}
							String compNameWitText = currentLayout.getType().getRightFreezeLocation() == FrozenTableLocation.LEFT
									? TagType.FROZEN_LEFT.format(new String[]{compName})
									: TagType.FROZEN_RIGHT.format(new String[]{compName});

							Component lockComposition = ComponentFactory.row(3, 0, 0, new Component[]{rightFreezeBox, Labels.createLabel(compNameWitText)});
							frozenPanel.put(currentLayout.getType().getRightFreezeLocation(), lockComposition);
						}
					}
				}

				// Only the LEFT and RIGHT keys are read, so a row stored under any other location
				// is never placed.
				Component component = frozenPanel.get(FrozenTableLocation.LEFT);
				if (component != null) {
					processingBox.add(frozenPanel.get(FrozenTableLocation.LEFT));
				}
				component = frozenPanel.get(FrozenTableLocation.RIGHT);
				if (component != null) {
					processingBox.add(frozenPanel.get(FrozenTableLocation.RIGHT));
				}
			}
			add(processingBox, BorderLayout.SOUTH);
		}
		// Runs after the widgets exist, so the show-disabled button and other controls start in a
		// state that matches the lists.
		refreshState();
		onRefreshButtons();
	}

	private void updateComboEnabled() {
		this.mirrorOptionCombo.setEnabled(this.choiceEnableCheckBox.isSelected());
	}

	/**
	 * Reads the option checkboxes and the mirror option combo from the provided layout.
	 */
	public void readFromLayout(Layout layout) {
		// For a non-editable JComboBox, selecting an option not among columnOptions leaves the
		// current selection unchanged.
		askMirrorsBidBox.setSelected(layout.isAskMirrorsBid());
		// The checkbox is the inverse of the stored flag: checked means choice is shown.
		choiceEnableBox.setSelected(!layout.isChoiceHidden());
		choiceEnableCheckBox.setSelected(layout.isMirrorPuts());
		mirrorOptionCombo.setSelectedItem(layout.getMirrorPutsOption());
	}

	/**
	 * Writes the state of the option checkboxes and the mirror option combo to the provided layout.
	 */
	public void writeToLayout(Layout layout) {
		layout.setAskMirrorsBid(askMirrorsBidBox.isSelected());
		// Layout types without a choice option keep their choice-hidden value unchanged.
		if (layout.getType().hasChoiceOption()) {
			layout.setChoiceHidden(!choiceEnableBox.isSelected());
		}
		layout.setMirrorPuts(choiceEnableCheckBox.isSelected());
		layout.setMirrorPutsOption((CallMirrorsPutColumnOptions) mirrorOptionCombo.getSelectedItem());
	}

	boolean isColorsShown() {
		return showColorsBox.isSelected();
	}

	@Override
	protected void updateShowDisabledState() {
		// Enabled only while the base class's handler field is null.
		showDisabledButton.setEnabled(handler == null);
		super.updateShowDisabledState();
	}

	protected void updateShowDisabledText() {
		// The label names the next action: Hide_Disabled while disabled columns are shown.
		showDisabledButton.setText(Language.getString(showDisabled ? "Hide_Disabled" : "Show_Disabled"));
	}

	@Override
	protected void addListeners() {
		// The base listeners go first; each registration added here with the app, its settings or
		// the selector is undone in unregister.
		super.addListeners();

		showDisabledButton.addActionListener(new ShowDisabledHandler(this));
		configureButton.addActionListener(new ConfigureHandler(this));

		// mouse handling on the shown columns
		shownList.addMouseListener(new ShownListMouseHandler(this));

		showColorsBox.addActionListener(new ShowColorsHandler(this));

		if (selectorContext != null) {
			// Skipped when there is no selector, which leaves selectorHandle null.
			selectorHandle = selectorContext.register(SelectorEventType.COLUMNS, this);
		}

		getApp().addListener("Configuration", configurationListener);
		getApp().getSettings().addPropertyChangeListener(layoutChangeListener);
	}

	public void unregister() {
		// Must be called when the panel is discarded, or the app, settings and selector keep
		// references to it.
		getApp().removeListener("Configuration", configurationListener);
		getApp().getSettings().removePropertyChangeListener(layoutChangeListener);
		Utils.closeQuietly(selectorHandle);
	}

	protected void onShowDisabled() {
		// The flag is flipped before the label update, so the label and the rebuild both see the
		// new state.
		showDisabled = !showDisabled;
		updateShowDisabledText();
		// With grouping on, the change is animated; when showing, every item is restored before
		// the animation and the progress task runs when it ends, while hiding wraps the task in
		// HideDisabledTask to run afterwards.
		if (groupButton.isSelected()) {
			CollapseAnimationStep animation = new CollapseAnimationStep(this);
			ProgressTask task = new ProgressTask();
			animation.setProgressTask(task);
			if (showDisabled) {
				setAll(true);
				animation.setOnDone(task);
			} else {
				animation.setOnDone(new HideDisabledTask(this, task));
			}
			animate(animation, showDisabled);
		} else {
			// Passes true when disabled columns are now hidden.
			rebuildAvailable(!showDisabled);
		}
	}

	/**
	 * Adds a column to the shown list, bringing along its linked ids and dropping its excluded
	 * ids; a ticker column is then added in the counterpart panel too.
	 */
	protected void addColumn(Column column) {
		// take over the display settings of another linked column
		Column root = column;
		// A linked column copies the display format and settings of the first other linked column
		// already shown; the break stops after that first match.
		if (root.isLinked()) {
			for (int i = 0; i < ((Columns) shownColumns).size(); i++) {
				Column approved = ((Columns) shownColumns).get(i);
				if (approved.isLinked()) {
					// Skips the column itself, in case it is already in the shown list.
					if (approved == column) {
						continue;
					}
					column.setDisplayFormat(approved.getDisplayFormat());
					column.setDisplaySettings(approved.getDisplaySettings());
					break;
				}
			}
		}
		column.attachTo((Columns) shownColumns);

		int[] children = column.getLinkedIds();
		if (children != null) {
			for (int child : children) {
				// The containsId check keeps a linked id from being added twice.
				if (!((Columns) shownColumns).containsId(child)) {
					((Columns) shownColumns).addById(child);
				}
			}
		}

		children = column.getExcludedIds();
		for (int child : children) {
			((Columns) shownColumns).removeById(child);
		}

		// Only a SharedTickerColumn with a real shared id (see hasTicker) is mirrored in the
		// counterpart.
		if (!hasTicker(column)) {
			return;
		}

		if (counterpartPanel == null) {
			return;
		}

		ControlFlags provider = column.getCategories();
		// Uses the first category, or none when the column has no categories.
		CompanyTickerModel category = provider.size() <= 0 ? null : provider.get(0);
		if (category == null) {
			counterpartPanel.selectAvailableColumn((SharedTickerColumn) column, true);
		} else {
			// Opens the counterpart's collapsed group for the category before the row is searched
			// among its available rows.
			ItemGroup group = counterpartPanel.findGroup(category);
			if (group != null) {
				if (!group.isExpanded()) {
					group.setExpanded(true);
				}
			}
			counterpartPanel.selectAvailableColumn((SharedTickerColumn) column, true);
		}

		// Adds whatever is now selected in the counterpart's available list.
		counterpartPanel.onAdd();
	}

	private void onShowColors() {
		// Repaints the shown list so the renderer picks up the new show-colors state.
		shownModel.refresh();
	}

	protected void applyColumnState(Column node, int[] indices) {
		super.applyItemState(node, indices);

		// Configure is enabled only for a non-null configurable column, and show-disabled only
		// while available rows exist.
		configureButton.setEnabled(node != null && node.isConfigurable());

		showDisabledButton.setEnabled(!availableRows.isEmpty());
	}

	@Override
	protected boolean isColumnRemovable(ListRow row) {
		// Non-item rows such as group rows are never removable, nor is a column that ColumnRules
		// ties to the shown set.
		Column column = (row instanceof ItemRow ? (Column) ((ItemRow) row).getItem() : null);
		return column != null && !ColumnRules.contains(column, (Columns) shownColumns);
	}

	@Override
	protected boolean isColumnKindAllowed(Collection column) {
		// Empty or null is refused; for three items where one fails columnFilter, Iterables.all is
		// false, so the result is true.
		if (column == null || column.isEmpty()) {
			return false;
		} else {
			return !Iterables.all(column, columnFilter);
		}
	}

	@Override
	public void onAdd() {
		// Cleared first so that configuration names from an earlier add cannot trigger an editor
		// for this one.
		pendingSelection.clear();
		super.onAdd();
	}

	@Override
	protected void openSelectedConfig(List objects, Runnable callback) {
		super.openSelectedConfig(objects, callback);
		// When a selection queued a configuration name, only the first is used; it is looked up, a
		// notice is shown and the editor opens. An unknown name does nothing.
		if (pendingSelection.isEmpty()) {
			return;
		}
		String name = pendingSelection.get(0);
		pendingSelection.clear();
		final ConfigurationRegistry registry = getApp().getConfigurations();
		ConfigurationNode node = registry.find(name);
		if (node == null) {
			return;
		}
		Dialogs.showMessage(ClientApp.mainFrame(), TagType.CONFIGURATION_NOTICE.text(), null, true);
		registry.getEditor().open(node);
	}

	@Override
	protected void removeSelected(boolean byHierarchyOnly) {
		// Removes the selected non-required shown columns with their linked ids, then removes the
		// matching ticker columns from the counterpart and restores selection and focus.
		int[] indices = shownList.getSelectedIndices();

		List<SharedTickerColumn> counterparts = new ArrayList<SharedTickerColumn>();
		List<Column> columns = new ArrayList<Column>();
		if (indices.length > 0) {
			// First selected column, used below to regroup the available list and focus it there.
			Column cont = ((Columns) shownColumns).columnAt(indices[0]);
			// Every column is collected before any removal, so the selected indices still point
			// into the unchanged list.
			for (int i = indices.length - 1; i >= 0; i--) {
				int idx = indices[i];
				columns.add(((Columns) shownColumns).columnAt(idx));
			}
			for (Column column : columns) {
				// Required columns stay even when selected.
				if (!column.isRequired()) {
					((Columns) shownColumns).remove(column);
					((Columns) shownColumns).removeByIds(column.getLinkedIds());
					if (hasTicker(column)) {
						if (counterpartPanel != null) {
							counterparts.add((SharedTickerColumn) column);
						}
					}
				}
			}
			if (!counterparts.isEmpty()) {
				// The counterpart selects its matching columns by shared id and removes them with
				// byHierarchyOnly set to true.
				counterpartPanel.selectShownColumns(counterparts);
				counterpartPanel.removeSelected(true);
			}
			shownModel.refresh();
			// Keeps the selection only while it is still in range; for example, with index 4
			// selected and 3 columns left, the selection is cleared.
			int newIdx = shownList.getSelectedIndex();
			if (newIdx < 0) {
				shownList.clearSelection();
			} else if (newIdx < ((Columns) shownColumns).size()) {
				shownList.setSelectedIndex(newIdx);
			} else {
				shownList.clearSelection();
			}

			refreshState();

			applyGroupSelection(byHierarchyOnly, cont, null);

			focusAvailable(cont);

			onRefreshButtons();
		}
	}

	public void onConfigure() {
		// Needs a selected shown column, and otherwise only shows a warning; a non-configurable
		// column does nothing.
		int index = shownList.getSelectedIndex();
		if (index != -1) {
			Column column = ((Columns) shownColumns).columnAt(index);
			if (column == null) {
				return;
			}
			if (column.isConfigurable()) {
				// A cancelled dialog leaves every column unchanged.
				if (!ColumnConfigDialog.show(this, colorScheme.getForegroundColor(), colorScheme.getBackgroundColor(), column, dialogModal).isAccepted()) {
					return;
				}

				// Accepted settings of a linked column are copied to every other linked shown
				// column, so all linked columns stay alike.
				if (column.isLinked()) {
					for (int i = 0; i < ((Columns) shownColumns).size();	i++) {
						Column con = ((Columns) shownColumns).columnAt(i);
						if (con.isLinked()) {
							if (column != con) {
								con.setDisplaySettings(column.getDisplaySettings());
								con.setDisplayFormat(column.getDisplayFormat());
							}
						}
					}
				}
				shownModel.refresh();
				onRefreshButtons();
			}
		} else {
			Dialogs.showWarning(this, TagType.NO_COLUMN_SELECTED);
		}
	}

	protected void selectShownColumns(List<SharedTickerColumn> columns) {
		// Selection is cleared once, then each match is added without clearing, so the selections
		// add up.
		shownList.clearSelection();
		for (SharedTickerColumn columnRef : columns) {
			selectShownColumn(columnRef, false);
		}
	}

	protected void selectShownColumn(SharedTickerColumn column, boolean contiguous) {
		// Looks for the shown column whose id equals the given column's shared id.
		selectIndex(findShownIndex(column.getSharedColumnId()), shownList, contiguous);
	}

	protected void selectAvailableColumn(SharedTickerColumn column, boolean contiguous) {
		selectIndex(findAvailableRow(column.getSharedColumnId()), list, contiguous);
	}

	protected void selectIndex(int i, JList list, boolean unselectPrevious) {
		// A negative index, meaning no match, leaves the selection untouched.
		if (i < 0) {
			return;
		}
		if (unselectPrevious) {
			list.clearSelection();
		}
		list.addSelectionInterval(i, i);
	}

	public boolean hasChanges() {
		// Compares snapshots of all column attributes of the initial and current shown columns;
		// any difference counts as a change.
		ChangeSet changes = ((Columns) initialColumns).snapshot(ColumnAttributes.ALL);
		ChangeSet columnChanges = ((Columns) shownColumns).snapshot(ColumnAttributes.ALL);
		columnChanges.compareWith(changes);
		return columnChanges.count() > 0;
	}

	public void runWhenShown(Column column, Runnable action) {
		int index = shownModel.indexOfColumn(column);
		// Runs the action at once when the column is shown; otherwise applyGroupSelection receives
		// it as a callback.
		if (index != -1) {
			action.run();
		} else {
			applyGroupSelection(false, column, action);
		}
	}

	public Rectangle scrollToColumn(Column column) {
		// Searches the available list first, then the shown list, and returns the cell bounds in
		// this panel's coordinates, or null when the column is in neither.
		int index = indexOfItem((SortableItem) column);
		if (index >= 0) {
			Rectangle cellBounds = list.getCellBounds(index, index);
			list.scrollRectToVisible(cellBounds);
			Point location = SwingUtilities.convertPoint(list, cellBounds.getLocation(), this);
			return new Rectangle(location, cellBounds.getSize());
		}

		index = shownModel.indexOfColumn(column);
		if (index >= 0) {
			Rectangle cellBounds = shownList.getCellBounds(index, index);
			shownList.scrollRectToVisible(cellBounds);
			Point location = SwingUtilities.convertPoint(shownList, cellBounds.getLocation(), this);
			return new Rectangle(location, cellBounds.getSize());
		}

		return null;
	}

	// overriden to update the "Show all/Hide disabled" button
	@Override
	protected void refreshState() {
		super.refreshState();

		// protection against null
		if (selectorContext != null) {
			// The button stays hidden when the filter enables all available columns; for example,
			// 10 available with 10 enabled hides it, and 10 with 9 enabled shows it.
			boolean mandatoryIncluded = selectorContext.getFilter().filterEnabled(allAvailableColumns).size() == allAvailableColumns.size();
			showDisabledButton.setVisible(!mandatoryIncluded);
		}

		updateShowDisabledText();
	}

	protected int findAvailableRow(int columnId) {
		// Group rows are skipped, and the returned index is used directly as an index into the
		// available JList.
		int size = availableRows.size();
		for (int i = 0; i < size; i++) {
			ListRow row = availableRows.get(i);
			if (row instanceof ItemRow) {
				if (columnId == ((Column) ((ItemRow) row).getItem()).getId()) {
					return i;
				}
			}
		}
		return -1;
	}

	protected int findShownIndex(int columnId) {
		// Linear search by id; -1 when no shown column matches.
		for (int i = 0; i < ((Columns) shownColumns).size(); i++) {
			Column column = ((Columns) shownColumns).get(i);
			if (columnId == column.getId()) {
				return i;
			}
		}
		return -1;
	}

	protected void focusAvailable(Column column) {
		// Does nothing when the column is absent from the available list.
		int index = indexOfItem((SortableItem) column);
		if (index >= 0) {
			list.setSelectedIndex(index);
		}
	}

	protected boolean hasTicker(Column column) {
		boolean hasTicker = column instanceof SharedTickerColumn;
		if (!hasTicker) {
			return false;
		}
		// A shared id of -1 means the column has no counterpart.
		return ((SharedTickerColumn) column).getSharedColumnId() != -1;
	}

	protected void addColumns(Columns v, Columns addition) {
		v.appendAll(addition);
		// Adding columns reapplies the freeze choices to the current layout.
		applyFrozenColumns(currentLayout);
	}

	public void applyFrozenColumns(Layout layout) {
		// With a freeze-capable type, a checked box sets that side to the type's freeze location
		// and an unchecked box sets NONE; a type without freeze support gets NONE on both sides.
		if (layout == null) {
			return;
		}

		if (!frozenEnabled) {
			return;
		}

		if (layout.getType().supportsFreeze()) {
			if (leftFreezeBox.isSelected()) {
				layout.setLeftFrozen(layout.getType().getLeftFreezeLocation());
			} else {
				layout.setLeftFrozen(FrozenTableLocation.NONE);
			}

			if (rightFreezeBox.isSelected()) {
				layout.setRightFrozen(layout.getType().getRightFreezeLocation());
			} else {
				layout.setRightFrozen(FrozenTableLocation.NONE);
			}
		} else {
			layout.setLeftFrozen(FrozenTableLocation.NONE);
			layout.setRightFrozen(FrozenTableLocation.NONE);
		}
	}

	protected Columns copyColumns(Columns v) {
		return v.copy();
	}

	protected boolean selectColumn(Column column, Runnable done) {
		// True only when the column's select succeeds and ColumnRules does not already bind it to
		// the shown columns; select may add configuration names to pendingSelection.
		return column.select(this, selectorContext, done, pendingSelection) && !ColumnRules.contains(column, (Columns) shownColumns);
	}

	protected boolean canSelectColumn(Column column) {
		// Dummy columns can never be selected, whatever the base allows.
		return super.canSelect(column) && !(column instanceof DummyColumn);
	}

	@Override
	protected boolean isItemDisabled(Object column) {
		// Without a selector, no column counts as disabled.
		return selectorContext != null && column instanceof Column && !selectorContext.getFilter().isEnabled((Column) column);
	}

	protected boolean isHiddenColumn(Column column) {
		// Without a selector, no column counts as hidden.
		return selectorContext != null && selectorContext.getFilter().isHidden(column);
	}

	protected boolean isPinnedCategory(CompanyTickerModel provider) {
		// The GENERAL category is pinned in addition to the base class's pinned groups.
		return super.isPinnedGroup(provider) || provider == ColumnCategories.GENERAL;
	}

	@Override
	public void selectorChanged(SelectorEvent colorized) {
		// The event's content is not read; a RefreshTask is scheduled with a delay of 10 instead
		// of refreshing inside the callback.
		ActivityTimer.schedule(10, new RefreshTask(this));
	}

	protected void refreshFromSelector() {
		if (selectorContext != null) {
			// The filter result is not used, and the shown selection is cleared after the refresh.
			selectorContext.getFilter().filterEnabled((Columns) shownColumns);
		}
		refreshState();
		shownModel.refresh();
		shownList.clearSelection();
		onRefreshButtons();
	}

	@Override
	protected void applyItemState(SortableItem sortableItem, int[] indexToScroll) {
		applyColumnState((Column) sortableItem, indexToScroll);
	}

	@Override
	protected boolean canSelect(SortableItem sortableItem) {
		return canSelectColumn((Column) sortableItem);
	}

	@Override
	protected void addItem(SortableItem sortableItem) {
		addColumn((Column) sortableItem);
	}

	@Override
	protected List copyItems(List shown) {
		return copyColumns((Columns) shown);
	}

	@Override
	protected void addItems(List shown, List notFound) {
		addColumns((Columns) shown, (Columns) notFound);
	}

	@Override
	protected boolean isPinnedGroup(Comparable item) {
		return isPinnedCategory((CompanyTickerModel) item);
	}

	@Override
	protected boolean isHiddenItem(SortableItem sortableItem) {
		return isHiddenColumn((Column) sortableItem);
	}

	@Override
	protected boolean selectItem(SortableItem sortableItem, Runnable selectDoneCallback) {
		return selectColumn((Column) sortableItem, selectDoneCallback);
	}

	/**
	 * Static helpers that reach private members through a panel passed in as the argument.
	 */
	static List getDefaultColumnIds() {
		return defaultColumnIds;
	}

	static void refreshComboEnabled(ColumnConfigPanel columnConfigPanel) {
		columnConfigPanel.updateComboEnabled();
	}

	static boolean isShowMirrors(ColumnConfigPanel columnConfigPanel) {
		return columnConfigPanel.showMirrors;
	}

	static void showColors(ColumnConfigPanel columnConfigPanel) {
		columnConfigPanel.onShowColors();
	}
}
