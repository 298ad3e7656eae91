/*
 * Builds the content of the clearing popup and places its window. showPopup picks an owner window,
 * creates a ClearingWindow (whose initContent constructs this pane), anchors it at the combo's
 * bottom edge aligned with its left side, and moves it up when it would pass the bottom of the
 * usable screen. The constructor wires the table model, sort radio buttons, an optional toolbar
 * and search field, and computes fixedWidth for getPreferredSize. onClose undoes the content
 * registration and settings listener added by the constructor. Static accessors hand the internals
 * to package helpers.
 */
package feature.clearing;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IWindowConfigurationProvider;
import belvalio.UISettingEnum;
import belvalio.WindowConfiguration;

import veldaren.search.SearchPanel;

import jutils.DialogUtil;
import jutils.Log;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.workspace.predefined.ScreenLayout;

import twslaunch.trader.common.Destroyable;

public class ClearingScrollPane extends JPanel implements
		IWindowConfigurationProvider {
	/**
	 * Gap left between the popup's bottom and the usable screen bottom when the popup is moved up.
	 */
	private static final int SCREEN_MARGIN = 10;
	/**
	 * Caps the rows counted for the viewport height in calcVisibleHeight.
	 */
	private static final int MAX_VISIBLE_ROWS = 25;

	private static final int PREFERRED_WIDTH = 200;
	private static final int MAX_HEIGHT = 400;

	/**
	 * Added to fixedWidth when the model needs extra width (cache set), and as padding beyond the
	 * search field's width in getPreferredSize.
	 */
	private static final int EXTRA_WIDTH = 20;
	private static final int MIN_WIDTH = 50;
	private final ClearingHost model;
	private final ClearingTable table;
	private final ClearingController owner;
	private final JScrollPane scrollPane;

	private final TraderAction sortByClearingAction = new SortByClearingAction(
			this, new TagDescription("SortByClearing"));
	private final TraderAction sortByAccountAction = new SortByAccountAction(this,
			new TagDescription("SortByAccount"));

	private final JPanel toolbar = new JPanel();
	private ChangeListener settingsListener;
	private final AccountSink listener;
	private SearchPanel searchField;
	/**
	 * Header width plus the extra-width term, set once in the constructor.
	 */
	private final int fixedWidth;

	/**
	 * Used as both keys of the window configuration lookup.
	 */
	private static final String CONFIG_KEY = "Clearing_Selection";

	@SuppressWarnings("deprecation")
	private static ClientApp appSettings() {
		return ClientApp.getInstance();
	}

	/**
	 * Returns null, after an optional error message, when the owner has no showing window, so
	 * callers must handle a null window.
	 */
	public static ClearingWindow showPopup( ClearingController owner,
			Destroyable listener, FontType fontType) {
		Window parentWindow = SwingUtilities.getWindowAncestor(owner);
		Point anchor = getAnchorPoint(owner);
		// The anchor is the owner's bottom-right corner, so subtracting the owner width lines the
		// popup's left edge up with the combo's; e.g. x 100 and width 150 give an anchor of 250,
		// shifted back to 100.
		final int extraWidth = owner.getWidth();
		if (parentWindow == null || !parentWindow.isShowing()) {
			if(appSettings().isErrorReportingEnabled()) {
				Log
						.showMessage(parentWindow, DialogUtil.createMessage(Language
								.format("Special_Clearing_Config_Error",
										new String[] { appSettings().getConfigurationName() }), 
										DialogUtil.createDetails(
								Language.getDescription("Special_Clearing_Config_Error"))));
			}
			return null;
		}

		final ClearingWindow retval;
		if (parentWindow instanceof JDialog) {
			retval = new ClearingWindow((JDialog) parentWindow, owner,
					listener, fontType);
		} else if (parentWindow instanceof JFrame) {
			retval = new ClearingWindow((JFrame) parentWindow, owner,
					listener, fontType);
		} else {
			// An ancestor that is neither a JDialog nor a JFrame falls back to the application's
			// main frame as owner.
			JFrame mainWindow = appSettings().getMainFrame();
			retval = new ClearingWindow(mainWindow, owner,
					listener, fontType);
		}

		if (anchor == null) {
			Log.centerOnScreen(retval);
		} else {

			// With the cache set the anchor is converted to screen coordinates before the shift;
			// otherwise it keeps window coordinates.
			if (ClearingKey.getCache() != null) {
				SwingUtilities.convertPointToScreen(anchor, parentWindow);

				if ( extraWidth != 0) {
					anchor.x = anchor.x - extraWidth;
				}
			} else {
				anchor.x = anchor.x - extraWidth;
			}
			retval.setLocation(anchor);
		}

		Rectangle usableBounds = ScreenLayout.getInstance()
				.getScreen(parentWindow.getBounds(), false).getUsableBounds();
		Point popupLocation = retval.getLocation();
		boolean showUp;

		if (ClearingKey.getCache() != null) {
			// On the cache path the height is first capped at MAX_HEIGHT, then showUp tests the
			// bottom edge: usable y 40, height 1000 and a 400-high popup at y 900 give 1300 >
			// 1040, so it moves up.
			if (retval.getSize().height > MAX_HEIGHT) {
				retval.setSize(retval.getSize().width, MAX_HEIGHT);
			}

			showUp = retval.getSize().height + popupLocation.y > usableBounds.height
					+ usableBounds.y;
		} else {
			// Without the cache, position is ignored and only a popup taller than MAX_HEIGHT moves
			// up.
			showUp = retval.getSize().height > MAX_HEIGHT;
		}

		// Move the popup up when it would run past the bottom of the usable screen area
		if (showUp) {
			// Continuing the example, y becomes 1040 - 400 - 10 = 630. Math.max keeps the top at the
			// usable area's top when the popup is taller than the usable height.
			retval.setLocation(popupLocation.x, Math.max(usableBounds.y, usableBounds.y
					+ usableBounds.height - retval.getSize().height - SCREEN_MARGIN));
		}

		retval.setVisible(true);

		return retval;
	}

	/**
	 * Owner's bottom-right corner mapped from the parent's coordinates into the window's; e.g. an
	 * owner at (20, 30) sized 150 by 22 gives (170, 52) in the parent before conversion.
	 */
	private static Point getAnchorPoint(Component owner) {
		Point origin = owner.getLocation(new Point());
		Window parentWindow = SwingUtilities.getWindowAncestor(owner);
		origin.x += owner.getWidth();
		origin.y += owner.getHeight();

		Component parent = owner.getParent();

		origin = SwingUtilities.convertPoint(parent, origin, parentWindow);
		return origin;
	}

	protected ClearingTable getTable() {
		return table;
	}

	@SuppressWarnings("boxing")
	protected ClearingScrollPane(ClearingController owner, ClearingTable table,
			SearchPanel searchField, AccountSink listener,
			ClearingWindow parent) {
		Font font = parent.getFontType().font();
		this.setLayout( new BorderLayout());
		this.owner = owner;
		this.listener = listener;

		this.table = table;
		this.table.setFont(font);
		this.model = this.table.getClearingHost();
		this.model.setListener( new ClearingTableListener( this, parent));
		this.model.refresh();
		this.model.fireTableStructureChanged();
		// The table is registered with the window configuration's content here and unregistered in
		// onClose.
		getContent().register( table);


		boolean order = true;

		ButtonGroup group = new ButtonGroup();

		JRadioButton accountButton = sortByAccountAction.createRadioButton();
		JRadioButton clearingButton = sortByClearingAction.createRadioButton();

		group.add( clearingButton);
		group.add( accountButton);

		// Sorting by clearing is the default; the account button is selected below only when the
		// model reports it is not sorted by clearing.
		clearingButton.setSelected( true);
		this.model.sortByClearing();

		// Three layouts: not sortable and not broker gives the wrapped table with no toolbar;
		// sortable gives the toolbar with both buttons and the table directly in the scroll pane;
		// not sortable but broker gives an empty toolbar and the wrapped table.
		if ( !( this.model ).isSortable() && !appSettings().getAccountSettings().isBroker()) {
			scrollPane = this.createScrollPane();
		} else {
			toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));
			if ( ( this.model ).isSortable()) {
				toolbar.add(ComponentFactory.createHorizontalGap());
				toolbar.add( clearingButton);
				toolbar.add(ComponentFactory.createHorizontalGap());
				toolbar.add( accountButton);
				toolbar.add(ComponentFactory.createHorizontalGap());

				if ( !( this.model ).isSortedByClearing()) {
					accountButton.setSelected(true);
				}

				ComponentFactory.applyFont(
						ComponentFactory.deriveFont(font, -2), this.toolbar);
				// order ends up as the broker flag; when true, a FA_IBROKER_UNGROUPED listener is
				// added and later removed in onClose.
				order = appSettings().getAccountSettings().isBroker();
			} else {
				ComponentFactory.applyFont(
						ComponentFactory.deriveFont(font, -2), this.toolbar);
				order = appSettings().getAccountSettings().isBroker();
			}

			if ( order) {
				settingsListener = new UngroupedSettingListener( this);
				appSettings().getUISettings().addListener( UISettingEnum.FA_IBROKER_UNGROUPED, settingsListener);
			}

			add( toolbar, BorderLayout.NORTH);
			if ( ( this.model ).isSortable()) {
				scrollPane = new JScrollPane( table);
			} else {
				scrollPane = createScrollPane();
			}
		}

		scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.addComponentListener( new ViewportResizeListener( this));

		// Row count capped at 25 times row height; e.g. 40 rows of 16 px give 400, and an empty
		// model gives 0.
		int table_height = this.calcVisibleHeight();
		this.table.setPreferredScrollableViewportSize( new Dimension( PREFERRED_WIDTH, table_height));
		this.table.setBorder(null);
		scrollPane.setBorder(null);
		setBorder( BorderFactory.createLineBorder( Color.black));
		this.table.setBorder(null);

		if (ClearingKey.getCache() != null) {
			if (searchField != null) {
				this.searchField = searchField;
				ComponentFactory.applyFont( font, this.searchField);
				this.searchField.clear();
				// BorderLayout keeps one component per region, so the search field takes NORTH in
				// place of the toolbar.
				add( this.searchField, BorderLayout.NORTH);
			}
		}
		add( scrollPane, BorderLayout.CENTER);

		int headerWidth = model.computeWidth( parent.getFontType().font());
		// A 1/0 flag that becomes EXTRA_WIDTH/0 only when the cache is set; e.g. header 180 with
		// extra width needed gives fixedWidth 200.
		int columnsWidth = ( model.needsExtraWidth()) ? 1 : 0;

		if (ClearingKey.getCache() != null) {
			columnsWidth = ( ( columnsWidth != 0) ? EXTRA_WIDTH : 0);
		}
		fixedWidth = headerWidth + columnsWidth;
	}

	/**
	 * Wrapped in a panel, the table is not the viewport's direct child, so the scroll pane does
	 * not install its header, unlike the sortable layout.
	 */
	private JScrollPane createScrollPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add( this.table, BorderLayout.CENTER);
		return new JScrollPane( panel);
	}

	/**
	 * Returns the preferred size of the ClearingScrollPane.
	 * <p>
	 * When the owner has a width,
	 * <ul>
	 * <li>the width is the max of the super preferred width, the owner's width and the
	 * fixed width, widened to fit the search field if there is one.
	 * <li>the height is the super preferred height, limited to MAX_HEIGHT.
	 * </ul>
	 */
	@Override
	public Dimension getPreferredSize() {
		// An owner of zero width yields the plain super size; without the cache so does any owner.
		final int extraWidth =  this.owner.getWidth();
		Point anchor = getAnchorPoint( this.owner);
		if ( extraWidth == 0) {
			return super.getPreferredSize();
		}
		if (ClearingKey.getCache() != null) {
			if ( anchor == null) {
				return super.getPreferredSize();
			}
			SwingUtilities.convertPointToScreen( anchor,  this.owner);
		}
		anchor.x = anchor.x - extraWidth;

				Dimension superSize = super.getPreferredSize();
				if (ClearingKey.getCache() != null) {
				// E.g. super width 120, owner 150, fixedWidth 200 give 200; a search field
				// preferred at 230 widens it to 250.
				int width = Math.max( Math.max(superSize.width, extraWidth), this.fixedWidth);
				if ( this.searchField != null)
					width = Math.max( width, this.searchField.getPreferredSize().width + EXTRA_WIDTH);

				return new Dimension( width, Math.min( super.getPreferredSize().height, MAX_HEIGHT));
				}
				return superSize;
	}

	/**
	 * Returns the appropriate height for the view this ClearingScrollPane contains.
	 * <p>
	 * The height is the product of row height and the minimum of MAX_VISIBLE_ROWS and actual rows
	 * count.
	 */
	private int calcVisibleHeight() {
		return Math.min( MAX_VISIBLE_ROWS,  this.model.getRowCount()) * this.table.getRowHeight();
	}

	/**
	 * Called from ClearingWindow.dispose; pairs with the registration and listener set up in the
	 * constructor.
	 */
	public void onClose() {
		getContent().unregister( table);
		if (settingsListener != null) {
			appSettings().getUISettings().removeListener(UISettingEnum.FA_IBROKER_UNGROUPED,
					settingsListener);
		}
	}

	public AbstractContent getContent() {
		return this.getWindowConfiguration().getContent( DefaultContent.class);
	}

	@Override
	public WindowConfiguration getWindowConfiguration() {
		// Content and configuration are looked up under CONFIG_KEY on every call rather than
		// cached.
		return appSettings().getWindowConfigurations().getConfiguration( CONFIG_KEY, CONFIG_KEY);
	}

	/**
	 * Package accessors let helper classes such as the listeners read this pane's internals.
	 */
	static int calcVisibleHeightOf( ClearingScrollPane pane) {
		return pane.calcVisibleHeight();
	}

	static ClearingHost getModelOf( ClearingScrollPane pane) {
		return pane.model;
	}

	static ClearingTable getTableOf( ClearingScrollPane pane) {
		return pane.table;
	}

	static JScrollPane getScrollPaneOf( ClearingScrollPane pane) {
		return pane.scrollPane;
	}

	static SearchPanel getSearchField( ClearingScrollPane pane) {
		return pane.searchField;
	}

	/** The sink that takes the clearing the user selects. */
	static AccountSink getHandler( ClearingScrollPane pane) {
		return pane.listener;
	}
}
