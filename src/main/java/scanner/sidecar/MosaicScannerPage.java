/*
 * Builds a sidecar scanner page whose table sits in a scroll pane, which is wrapped in a split
 * view when that feature is on. The page keeps the split view's divider, its column header
 * viewport listener and its column filter in step with the scanner and sidecar content. The
 * constructor relies on addComponentsToPane having already assigned scrollPane and splitPane
 * during superclass construction, and deactivate removes the listeners the constructor added.
 * Template changes are saved through the sidecar manager's template store. When a template has
 * changes, it is resolved and applied, and a new content built from it replaces the one on the
 * sidecar wintab.
 */
package scanner.sidecar;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JViewport;

import jclient.ApplicationHooks;
import jclient.ClientApp;
import jclient.SelectionContext;
import jclient.WindowManager;
import jclient.PositionModel;

import jcolumn.Column;
import jcolumn.Layout;

import pelbetec.HotkeyPopupMenu;
import pelbetec.selection.Context;

import belvalio.ScannerContent;

import jtable.basic.TableScrollPane;

import veldaren.plaf.ThemeColors;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabContent;
import veldaren.wintab.WintabPlacement;
import veldaren.wintab.grid.WintabViewMode;

import jutils.ArString;
import jutils.Log;

import scanner.ColumnTable;
import scanner.Contracts;
import scanner.Instrument;
import scanner.ScanParametersContext;
import scanner.ScanResponse;
import scanner.ScannerPage;
import scanner.ScannerTable;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

import trader.common.SettingScope;
import trader.common.hotkey.HotkeyContext;
import trader.common.tag.TagType;
import trader.order.ActionScope;
import trader.tab.TabEvent;
import trader.tab.TabPanel;

/**
 * Scanner page shown in a sidecar window.
 */
public class MosaicScannerPage extends SidecarScannerTabable implements WintabContent
{
	/**
	 * Fallback divider location, used when the scanner content stores 0 as its divider location.
	 */
	private final int DIVIDER_LOCATION = 200;

	private final ScanTab host;
	private final PropertyChangeListener columnHeaderListener = new ColumnHeaderListener(this);
	private final ComponentAdapter viewportListener = new PaneResizeAdapter(this);
	private TableScrollPane scrollPane;
	private SidecarSplitView  splitPane;
	/**
	 * Guards updateDividerLocation. The constructor and initComponentState both call it, but only
	 * the first call applies a location.
	 */
	private boolean dividerSet = false;
	/**
	 * Read and written only through the static accessors getSavedDividerLocation and
	 * setSavedDividerLocation.
	 */
	private int  savedColumnWidth;
	/**
	 * Becomes true once any response yields null contracts. Nothing in this class resets it, so
	 * getNoContractsTag keeps returning the tag after that.
	 */
	private boolean noContracts;

	public SidecarSplitView getSplitPane()
	{
		return splitPane;
	}

	/** The split view of the page, whose divider the content keeps. */
	public PaneState getSplitState()
	{
		// Returns the same object as getSplitPane, typed as PaneState.
		return splitPane;
	}

	static PaneState getPaneState(MosaicScannerPage page)
	{
		return page.splitPane;
	}

	/** The divider location that was saved last into the page's template. */
	static int getSavedDividerLocation(MosaicScannerPage page)
	{
		return page.savedColumnWidth;
	}

	static void setSavedDividerLocation(MosaicScannerPage page, int location)
	{
		page.savedColumnWidth = location;
	}

    @Override
    public Wintab getWintab()
    {
        return host.getWintab();
    }

	@Override
	public FontType getFontType()
	{
		return FontType.MOSAIC_SCANNER;
	}

	@Override
	public ScanParametersContext getParametersContext()
	{
		return ScanParametersContext.MosaicScanner;
	}

	@Override
	public String getPageTag()
	{
		return "SCANNER";
	}

	/**
	 * The sidecar manager comes from the client app's getGuardFlags. updateTemplate and
	 * applyExchangeFilter reach the same object by calling that chain directly.
	 */
	private static SidecarScannerManager getSidecarMgr()
	{
		return ClientApp.getInstance().getGuardFlags();
	}

	public MosaicScannerPage(ScannerContent content,
						     ScanTab host,
						     SidecarScannerContent sidecarContent, 
						     boolean locked,
						     Layout layout)
	{
		super(content, SettingScope.DEFAULT, locked, layout);

		this.host = host;
		getMainPanel().setBackground(ThemeColors.get("MosaicUIColors.background"));
		getRootPanel().setBackground(ThemeColors.get("MosaicUIColors.background"));

		setMosaicStyle(true);

		installContextMenu();
		
		// At construction the stored divider location is applied once, so the later
		// initComponentState call does nothing.
		updateDividerLocation();
		splitPane.getSplitComponent().addPropertyChangeListener(new PaneDividerListener(this));
		// Nothing is attached yet, so only the current column header viewport gets
		// viewportListener. The call also relays out the split view.
		swapViewport(null, scrollPane.getColumnHeader());
		scrollPane.addPropertyChangeListener(columnHeaderListener);

		// NatComb content widens the contract column and filters the model, each only when the
		// table or model is the sidecar subclass.
		if (sidecarContent.isNatComb()) {
			if (getScannerTable() instanceof SidecarScannerTable) {
				((SidecarScannerTable)getScannerTable()).adjustContractColumnWidth();
			}
			if (getModel() instanceof SidecarColumnTable) {
				((SidecarColumnTable)getModel()).setFiltered(true);
			}
		}
	}

	/**
	 * Returns null when the host's wintab is any other kind of Wintab.
	 */
	public SidecarScannerWintab getSidecarView () 
	{
		Wintab view = getWintab();
		if (view instanceof SidecarScannerWintab) {
			return (SidecarScannerWintab) getWintab();
		}

		return null;
	}

	public SidecarScannerContent getSidecarContent ()
	{
		SidecarScannerWintab view = getSidecarView();
		if (view == null) {
			return null;
		}
		return view.getContent();
	}

	public boolean isComplexView()
	{
		return getWintab() instanceof feature.complex.ComplexWintab;
	}

	/**
	 * A ComplexWintab's content takes precedence. Otherwise this falls back to getSidecarContent,
	 * which may be null.
	 */
	public SidecarScannerContent getComplexContent ()
	{
		if (getWintab() instanceof feature.complex.ComplexWintab) {
			return ((feature.complex.ComplexWintab)getWintab()).getContent();
		} else {
			return getSidecarContent();
		}
	}

	@Override
	public void deactivate(TabEvent event)
	{
		// Undoes the constructor's setup: the split view is disposed, then the header listener is
		// removed, and swapViewport detaches viewportListener from the current column header.
		super.deactivate(event);
		Log.dispose(splitPane);
		scrollPane.removePropertyChangeListener(columnHeaderListener);
		swapViewport(scrollPane.getColumnHeader(), null);
	}

	private void installContextMenu ()
	{
		HotkeyPopupMenu ppm = new HotkeyPopupMenu();
		ppm.setThemeKey("Classic");
		ppm.add(new trader.action.HotkeyMenuAction(null, new SidecarEditAction(host)));
		// The popup holds one item, the edit action bound to the host, and it is triggered from
		// mouse events on the scroll pane's viewport.
		scrollPane.getViewport().addMouseListener(new SidecarTabablePopupListener(this, ppm));
	}

	@Override
	protected void addComponentsToPane()
	{
		scrollPane = new TableScrollPane(getTableComponent(), 22, 30);
		scrollPane.setBorderVisible(false);
		scrollPane.setBackground(ThemeColors.get("MosaicUIColors.background"));
		scrollPane.getViewport().setBackground(ThemeColors.get("MosaicUIColors.background"));
		// The split view is created whether or not split view is enabled, so other methods can
		// call splitPane without a null check. It is only added to the panel when the feature is
		// on.
		splitPane = ApplicationHooks.splitPaneFactory.create(scrollPane, splitContext);
		if (getClient().getFeatures().isSplitViewEnabled()) {
			// the split view wraps the scroll pane
			getTablePanel().add(splitPane.getView(), BorderLayout.CENTER);
		} else {
			getTablePanel().add(scrollPane, BorderLayout.CENTER);
		}
		setScrollPane(scrollPane);

		// Places the table panel in a TabPanel with a 10-pixel empty top border.
		contentPanel = new TabPanel(this, new BorderLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		contentPanel.add(getTablePanel(), BorderLayout.CENTER);

	}

	@Override
	protected void initComponentState(TabEvent event, boolean visible)
	{
		updateDividerLocation();
	}

	private void updateDividerLocation()
	{
		if (!dividerSet) {
			dividerSet = true;
			// A stored location of 0 counts as unset. For example, k = 0 becomes 200, while k =
			// 350 is applied as is.
			int k = getScannerContent().getDividerLocation();
			if (k == 0) {
				k = DIVIDER_LOCATION;
			}
			splitPane.getSplitComponent().setDividerLocation(k);
		}
	}

	public void onUpdateCompleted()
	{
		splitPane.refresh();
		host.onUpdateCompleted();
	}

	@Override
	public Contracts processResponse(
			final ScanResponse response)
	{
		final Contracts contracts = super.processResponse(response);
		if (contracts == null)
			noContracts = true;
		return contracts;
	}

	public String getNoContractsTag()
	{
		if (noContracts) {
			return TagType.NO_CONTRACTS.getText();
		}
		return null;
	}

	public void updateColumns(Column filterColumn, List<Column> columns) 
	{
		// When column filtering is off, null is passed on as the column list, so the split view
		// and model receive no columns.
		if (!getClient().getFeatures().isColumnFilterEnabled()) {
			columns = null;
		}
		splitPane.setColumns(filterColumn, columns);
		// The detail is shown whenever a filter column is given. Otherwise it is shown only for a
		// non-empty list, so a null filter column with null or empty columns hides it.
		splitPane.setDetailVisible(filterColumn == null ?
				!Log.isEmpty(columns) : true);
		((SidecarColumnTable)getDisplayModel()).setFilterColumn(filterColumn);
		((SidecarColumnTable)getDisplayModel()).setColumns(columns);
	}


	@Override
	protected ColumnTable createColumnTable(Layout Layout)
	{
		// Compact instruments switch the layout to compact columns before the column table is
		// built on it.
		if ((getScannerContent() != null) && getScannerContent().getInstrument() == Instrument.COMPACT) {
			Layout.useCompactColumns();
		}
        return new SidecarColumnTable(Layout, this);
    }

    @Override
    protected ScannerTable createScannerTable(PositionModel model)
    {
       return new SidecarScannerTable(model, this);
    }

	@Override
	public SelectionContext createSelectionContext()
	{
		return new SelectionContext(getClient().getSession(), getClient().getTabManager().getCurrent(), getSelector(), Context.SIDECAR_SCANNER, this);
	}

	@Override
	public void update(boolean finalUpdate)
	{
		// The select action is first disabled, then ends enabled exactly when the selector is
		// active, before the superclass update runs.
		getControlPanel().getActions().getSelectAction().setEnabled(false);
		getControlPanel().getActions().getSelectAction().setEnabled(getSelector().isActive());
		super.update(finalUpdate);
	}

	@Override
	protected HotkeyContext createContext()
	{
		return new ScannerPageHotkeyContext(this, ActionScope.SCANNER, this);
	}

	@Override
	public void onTabableReady()
	{
		// Positions the page window first, then shows it and brings it to the front.
		WindowManager.locate(getPage());

		TabEvent frame = getPage();
		frame.setVisible(true);
		frame.toFront();
	}

	@Override
	public void onWindowEvent(WindowEvent e)
	{
		super.onWindowEvent(e);
		// After the superclass handles any window event, a ClosingTask is queued through
		// Log.invokeLater instead of running inline.
		Log.invokeLater(new ClosingTask(this));
	}

	public void refreshAfterLoad()
	{
		SidecarScannerContent sidecar = getSidecarContent();
		if (sidecar != null) {
			if (sidecar.needsRefresh()) {
				// The refresh is queued only when sidecar content exists and reports needsRefresh.
				Log.invokeLater(new RefreshTask(this));
			}
		}
	}

	/**
	 * Does nothing when multi-select is allowed or grouping is disabled. With no stored template
	 * for the index, it saves a generated one and returns without touching the view. Otherwise it
	 * builds new content from the stored template.
	 */
	private void loadTemplate (int index)
	{
		boolean multiSelectAllowed = isMultiSelectAllowed();
		if (multiSelectAllowed) {
			return;
		}
		boolean groupingEnabled = SidecarScannerManager.isEnabled();
        if (groupingEnabled) {
        	SidecarScannerTemplate template = getSidecarMgr().getTemplateStore().find(index, true);
        	if (template == null) {
        		// no template stored for this index yet: store a new one
        		template =  new SidecarScannerTemplate();
        		template.setIndex(index);
        		template.setGenerated(true);
        		getSidecarMgr().getTemplateStore().save(template, null);
        		return;
        	}
        	if (getWintab() instanceof SidecarScannerWintab) {
            	SidecarScannerContent sidecar = getSidecarMgr().createContent(template);
            	// Carries the current content's state over so that replacing the content keeps it.
            	sidecar.setState(getSidecarView().getContent().getState());
            	getSidecarView().setContent(sidecar);
        	} else {
        		Log.error("should not come here");
        	}
		}
	}

	@Override
	public TabEvent getPage()
	{
		return host.getPage();
	}

	void swapViewport(JViewport oldPort, JViewport newPort)
	{
		if (oldPort != null) {
			oldPort.removeComponentListener(viewportListener);
		}
		if (newPort != null) {
			newPort.addComponentListener(viewportListener);
		}
		// The constructor and deactivate both call this, so it only relays out when the split view
		// exists.
		if (splitPane != null) {
			splitPane.relayout();
		}
	}

	/**
	 * Saves the template.  When it has changes, the resolved template is
	 * saved instead and a new content built from it is set on the sidecar view.
	 *
	 * @param template
	 */
	void updateTemplate (
			SidecarScannerTemplate template)
	{
		SidecarScannerTemplate lastTemplate = template;
		// An unchanged template is saved as given and nothing else happens. A changed one is
		// replaced by its resolved form, which is saved, applied to the page and turned into new
		// content. Both casts assume the wintab is a SidecarScannerWintab.
		if (!lastTemplate.hasChanges()) {
            ClientApp.getInstance()
            			.getGuardFlags()
            				.getTemplateStore()
            					.save(template,  this);
            return;
		} else {
			lastTemplate = getSidecarMgr().getTemplateStore().resolve(template);
		}
		getSidecarMgr().getTemplateStore().save(lastTemplate, this);
		getSidecarMgr().applyTemplate(getPage(), (SidecarScannerWintab)getWintab(), lastTemplate);
		((SidecarScannerWintab)getWintab()).setContent(getSidecarMgr().createContent(lastTemplate));
	}

	@Override
	public void onDemandSelected()
	{
		super.onDemandSelected();
		refreshAfterLoad();
	}

	/**
	 * For a dirty template, removes the exchanges that differ from the
	 * available ones, unless there are none or only "ALL", and saves it.
	 */
	@Override
	protected void applyExchangeFilter()
	{
		SidecarScannerContent sidecar = getSidecarContent();
		if (sidecar != null && !sidecar.isReadOnly()) {
			SidecarScannerTemplate template = sidecar.toTemplate();
			if (template.isFilterEnabled() &&
					template.getDirty() &&
					SidecarScannerManager.isEnabled()) {
				ArString preexisting = ClientApp.getInstance()
												.getGuardFlags()
													.getScanStore()
														.getAvailableExchanges(template);
				ArString exclusions = template.getExchanges();
				ArString diffs = exclusions.difference(preexisting);
				// Treats diffs that are empty or exactly "ALL" as nothing to remove. For example,
				// exchanges [X, Y, Z] with diffs [Z] are saved as [X, Y], while diffs [ALL] leaves
				// the template unsaved.
				boolean addAll = (diffs.size() == 1) && diffs.contains("ALL");
				addAll |= diffs.isEmpty();
				if (!addAll) {
					// Removal happens on copy() of the template's exchanges, which is then set
					// back on the template before it is saved.
					ArString unionAll = exclusions.copy();
					unionAll.removeAll(diffs);
					template.setExchanges(unionAll);
					ClientApp.getInstance()
						.getGuardFlags()
							.getTemplateStore()
								.save(template, this);
				}
			} 
		} 
	}

	@Override
	public Component getFloatingParent()
	{
		return getMainPanel();
	}

	@Override
	public WintabPlacement getPlacement()
	{
		return WintabPlacement.DEFAULT;
	}

	@Override
	public Component getFrameComponent()
	{
		return getPage();
	}

	/**
	 * Does nothing for this content, and setViewMode below does nothing either.
	 */
	@Override
	public void setParentComponent(Component c)
	{
	}

	@Override
	public void setViewMode(
			final WintabViewMode wintabViewMode)
	{
	}

	/**
	 * Both the frame and the frame component are the host's page.
	 */
	@Override
	public JFrame getFrame()
	{
		return getPage();
	}
}
