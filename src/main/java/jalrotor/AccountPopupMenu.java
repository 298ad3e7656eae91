/*
 * Context menu for an account table's columns that creates its items on first show and then, on
 * each show, points them at the column under the mouse. The "show in base" check box is bound to a
 * ShowAccountAction and writes its ticked state into the client's account settings. The column
 * item, tag item and extra panel act on the current column. Static accessors let the separate
 * action classes, which hold a reference to the menu, read its table, layout, configuration, title
 * and current column.
 */
package jalrotor;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import feature.configure.panels.custom.monitored_panels.MonitoredColumn;
import jclient.popup.ColumnExtraPanel;
import jtable.basic.IColumn;
import jtable.basic.MouseHandler;
import jtable.row.JtsTableLayout;
import jutils.ActionCheckBoxMenuItem;
import trader.action.TraderAction;
import trader.common.tag.TagMenuItem;
import trader.common.tag.TagType;

@SuppressWarnings("serial")
public final class AccountPopupMenu extends jclient.popup.ModeFlags {
	/** parent table handler */
	private final MouseHandler table;
	/** reference to layout */
	private final JtsTableLayout layout;
	/** reference to configuration */
	private final feature.configure.Configuration configuration;
	private final String title;
	/** action behind the "show in base" check box */
	private final TraderAction action =  new ShowAccountAction(this, TagType.SHOW_IN_BASE);
	/** column menu item */
	private JMenuItem showItem;
	/** "show in base" check box */
	private JCheckBoxMenuItem showInBaseItem;
	/** tagged menu item */
	private TagMenuItem tagItem;
	/** selected col */
	private IColumn column;
	/** extra panel for the selected column */
	private ColumnExtraPanel extraPanel;
	/** flag to indicate if menu has been built */
	private boolean built;
	
	/**
	 * Standard constructor
	 */
	public AccountPopupMenu(MouseHandler mouseHandler, JtsTableLayout layout, feature.configure.Configuration configuration, String title) {
		table = mouseHandler;
		this.layout = layout;
		this.configuration = configuration;
		this.title = title;
	}
	
	@Override
    protected void beforeShow(MouseEvent event) {
		// Build first, because the steps below dereference the items that buildMenu creates.
		buildMenu();
		// Null when the event is not over a column; in that case the column item keeps the text
		// from its previous show.
		column = table.getColumnAt(event);
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (column instanceof SelectableItem) {
				showInBaseItem.setVisible(true);
				showInBaseItem.setEnabled(((SelectableItem) column).supportsShowInBase());
				// Ticked only when the column supports the option and the stored setting is on, so
				// an unsupported column shows a disabled, unticked box.
				showInBaseItem.setSelected(showInBaseItem.isEnabled() && getClient().getSettings().getAccountSettings().isShowInBase());
			} else {
				showInBaseItem.setVisible(false);
			}			
			
		} else {
			showInBaseItem.setVisible(false);
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (column != null) {
				showItem.setText(formatText(column instanceof MonitoredColumn ? 
						((MonitoredColumn) column).getDisplayName() : column.getHeaderText()));
				// Required columns cannot be acted on from this item, so it is greyed out for
				// them.
				showItem.setEnabled(!column.isRequired());
			}
		}
		if (AccountEventAdapter.getDimensionCache() == null) {
			if (extraPanel != null) {
				extraPanel.setColumn(column);
			}
		}
		// The superclass call comes last, after every item reflects the current column.
		super.beforeShow(event);
	}
	
	/**
	 * Builds the menu
	 */
	private final void buildMenu() {
		if (AccountEventAdapter.getDimensionCache() == null) {
			// Later shows reuse the items created on the first show.
			if (built) {
	    		return;
	    	}
			built = true;
			showItem = new JMenuItem();
			tagItem = new TagMenuItem(TagType.COLUMN_SETTINGS, true);
			showInBaseItem = new ActionCheckBoxMenuItem(action);
			extraPanel = new ColumnExtraPanel();
			addItem(showItem);
			addItem(showInBaseItem);
			addSeparatorItem();
			this.addItem(extraPanel);
			addItem(tagItem);
			tagItem.addActionListener(new TagItemAction(this));
		}
		showItem.addActionListener(new ColumnRemoveAction(this));
	}

	private final void onChangeShowInBase() {
		// Stores the check box's current ticked state in the account settings.
		getClient().getSettings().getAccountSettings().setShowInBase(showInBaseItem.isSelected());
	}

	/**
	 * Package-level bridges that give the helper action classes access to this menu's private
	 * state.
	 */
	static void changeShowInBase(AccountPopupMenu menu) {
		menu.onChangeShowInBase();
	}

	static String getTitle(AccountPopupMenu menu) {
		return menu.title;
	}

	static feature.configure.Configuration getConfiguration(AccountPopupMenu menu) {
		return menu.configuration;
	}

	static MouseHandler getTable(AccountPopupMenu menu) {
		return menu.table;
	}

	static IColumn getColumn(AccountPopupMenu menu) {
		return menu.column;
	}

	static JtsTableLayout getLayout(AccountPopupMenu menu) {
		return menu.layout;
	}
}
