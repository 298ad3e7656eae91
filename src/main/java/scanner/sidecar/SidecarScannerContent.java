/*
 * Holds a sidecar scanner page's setup (name, product, columns, regions, exchanges, plot columns,
 * flags and a list of per-scan contents) and converts it to and from a SidecarScannerTemplate. The
 * template constructor fills it and toTemplate turns it back into a template. restoreState and
 * updateDividerLocations refresh the scan list from a live SidecarScannerWindow. restoreTabState
 * opens a new wintab for it in a tab. For predefined content it then applies the stored template,
 * either at once or, through a ContentResponseListener, once the manager reports it;
 * TemplateApplyRunnable reaches the private apply step through applyTemplateTo.
 */
package scanner.sidecar;

import java.util.List;

import jclient.ClientApp;

import belvalio.AbstractContent;
import belvalio.BladeTabsType;
import belvalio.ContentCopySettings;
import belvalio.ScannerContent;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ArString;

import scanner.Column;
import scanner.Columns;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.ZippyType;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

/**
 * Content of a sidecar scanner page: columns, product, regions, exchanges
 * and the list of scanner contents.
 */
public class SidecarScannerContent extends AbstractContent {

	/**
	 * Shared instance with template id -1, no scan list and null setup fields;
	 * SidecarScannerWintab.isContentCompleted never treats it as completed.
	 */
	public static final SidecarScannerContent EMPTY = new SidecarScannerContent();

	//a SidecarScannerTemplate ID.  -1 if not originated from a template
	private int m_templateId = -1;

	private String m_name;

	private Columns m_columns;

	private String m_product;

	private ArString m_regions;
	private ArString m_exchanges;

	private ScannerContentList m_scannerContentList;

	private boolean m_predefined;

	private boolean m_sortReversed;

	/**
	 * Transient, so Java serialization does not keep it; restoreTabState and applyTemplate set it
	 * to true.
	 */
	private transient boolean completed;

	private Column m_barPlotColumn;
	private Columns m_linePlotColumns;

	private ZippyType m_state = ZippyType.FIELDS;
	private boolean m_horizontal;
	private transient boolean m_refreshed;

	public int getTemplateId() {
		return m_templateId;
	}

	@Override
	public String getProduct() {
		return m_product;
	}

	@Override
	public String getName() {
		return m_name;
	}

	public int getContentCount() {
		// Content without a list (from the no-arg constructor, EMPTY, or after initContent)
		// reports zero scans.
		return this.m_scannerContentList == null ? 0 : m_scannerContentList.size();
	}

	public ScannerContent getContent(int idx) {
		// Without a list, any index returns the ScannerContent.NULL sentinel instead of failing.
		return this.m_scannerContentList == null ? ScannerContent.NULL : m_scannerContentList.get(idx);
	}

	/** The number of scanner contents, as getContentCount. */
	public int size() {
		return getContentCount();
	}

	/** The scanner content at idx, as getContent. */
	public ScannerContent get(int idx) {
		return getContent(idx);
	}

	public Columns getColumns() {
		return m_columns;
	}

	public ArString getRegions() {
		return m_regions;
	}

	public ArString getExchanges() {
		return m_exchanges;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isPredefined() {
		return m_predefined;
	}

	public boolean isSortReversed() {
		return m_sortReversed;
	}

	public boolean hasTemplate() {
		// -1 marks content that did not come from a template; the template constructor maps a null
		// template id to it.
		return m_templateId != -1;
	}

	public Column getBarPlotColumn() {
		return m_barPlotColumn;
	}

	public Columns getLinePlotColumns() {
		return m_linePlotColumns;
	}

	@Override
	public boolean isWatermarkWhenEmpty() {
		return true;
	}

	public boolean isNatComb() {
		// The match ignores case, so natcomb also matches; a null product gives false.
		return "NATCOMB".equalsIgnoreCase(this.m_product);
	}

	@Override
	public BladeTabsType getBladeTabsType() {
		return BladeTabsType.MONITOR;
	}


	public void setName(String name) {
		m_name = name;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setTemplateId(int templateId) {
		this.m_templateId = templateId;
	}

	public void setPredefined(boolean predefined) {
		m_predefined = predefined;
	}


	public SidecarScannerContent() {
	}

	public SidecarScannerContent(SidecarScannerTemplate template, ScannerContentList contentList) {
		super();
		// A template without an id maps to -1, so hasTemplate is false and isReadOnly is true for
		// the content.
		m_templateId = template.getTemplateId() == null ? -1 : template.getTemplateId();
		m_name = template.getName();
		// The columns are taken through copy(); the other fields keep what the template's getters
		// return.
		m_columns = template.getColumns().copy();
		m_scannerContentList = contentList;
		m_product = template.getProduct();
		m_regions = template.getRegions();
		m_exchanges = template.getExchanges();
		completed = template.isCompleted();
		m_predefined = template.isPredefined();
		m_sortReversed = template.isSortReversed();
		m_barPlotColumn = template.getBarPlotColumn();
		m_linePlotColumns = template.getLinePlotColumns();
	}

	@Override
	public void restoreTabState(int tabIdx, TabEvent tabEvent) {
		// Without trading permission no tab is opened at all.
		if (!canTrade()) {
			return;
		}

		// The content is marked completed before the wintab is built from it, so the wintab's
		// isContentCompleted is true from the start.
		setCompleted(true);
		SidecarScannerWintab wintab = new SidecarScannerWintab(this, WintabColorSchemaStyle.IBIS_BLACK, true);

		tabEvent.addTab(wintab.getWindow(), TabPlacement.appendAtEnd);

		tabEvent.refreshTabs();
		tabEvent.toFront();

		// Only predefined content with a template id gets its stored template re-applied; any
		// other content keeps what it restored.
		if (!isPredefined() || getTemplateId() == -1) {
			return;
		}

		SidecarScannerManager host = ClientApp.instance().sidecarScannerManager();
		// The template is looked up by both its id and the predefined flag.
		SidecarScannerTemplate template = host.getTemplateStore().find(Integer.valueOf(getTemplateId()), isPredefined());
		if (template != null) {
			applyTemplate(wintab, template);
			return;
		}

		// template not available yet: apply it once the manager reports it
		ContentResponseListener contentListener = new ContentResponseListener(this, wintab, host);
		ClientApp.instance().sidecarScannerManager().addListener(contentListener);
	}

	private void applyTemplate(SidecarScannerWintab wintab, SidecarScannerTemplate template) {
		// Fresh content is built from the template by the manager instead of editing this one; the
		// wintab's setContent then drops it if ContentChangeCheck finds it equivalent to what is
		// shown.
		if (template != null) {
			SidecarScannerContent newContent = ClientApp.instance().sidecarScannerManager().createContent(template);
			newContent.setCompleted(true);
			wintab.setContent(newContent);
		}
	}

	private boolean canTrade() {
		return getClient().getPermissions().isTradingAllowed();
	}

	@Override
	public void restoreState(Tabable window) {
		// Other window types leave the current scan list untouched.
		if (!(window instanceof SidecarScannerWindow)) {
			return;
		}
		ScannerContentList contentList = new ScannerContentList();
		@SuppressWarnings("unchecked")
		List<MosaicScannerPage> pages = ((SidecarScannerWindow) window).getPages();
		// Only included pages become entries, in page order; if no page is included, the list ends
		// up empty and isCustomizable becomes true.
		for (MosaicScannerPage page : pages) {
			if (page.isIncluded()) {
				ScannerContent content = new ScannerContent();
				content.setScanCode(page.getScanCode());
				content.setScanParams(page.getScanner().getScanParams());
				content.setDividerLocation(page.getSplitState().getSplitPane().getDividerLocation());
				contentList.add(content);
			}
		}
		m_scannerContentList = contentList;
	}

	public void updateDividerLocations(SidecarScannerWindow window) {
		if (window == null) {
			return;
		}
		// Copies the live divider positions of the window's first two pages into the first two
		// scan entries, and any further entries keep theirs. The window must have at least one
		// page whenever this content has scans, because the first page is read without a size
		// check.
		if (getContentCount() > 0) {
			@SuppressWarnings("unchecked")
			List<MosaicScannerPage> pages = window.getPages();
			m_scannerContentList.get(0).setDividerLocation(pages.get(0).getSplitState().getSplitPane().getDividerLocation());
			if (pages.size() > 1 && getContentCount() > 1) {
				m_scannerContentList.get(1).setDividerLocation(pages.get(1).getSplitState().getSplitPane().getDividerLocation());
			}
		}
	}

	@Override
	public void initContent() {
		// Dropping the list makes the scan count zero and the content customizable again.
		m_scannerContentList = null;
	}

	@Override
	public boolean isCustomizable() {
		// Customizable only while no scans are set, either because there is no list or because it
		// is empty.
		return m_scannerContentList == null || m_scannerContentList.size() == 0;
	}

	public SidecarScannerTemplate toTemplate() {
		SidecarScannerTemplate template = new SidecarScannerTemplate();
		// A template id of -1 is passed on as Integer -1, not as null.
		template.setTemplateId(Integer.valueOf(this.m_templateId));
		template.setProduct(m_product);
		template.setRegions(m_regions);
		template.setExchanges(m_exchanges);
		template.setColumns(m_columns);
		template.setName(m_name);
		// Only the first two scans reach the template: the first gives the scan params and main
		// divider, the second only the second divider. For example, with three scans the template
		// gets the params and divider of scan 0 and the divider of scan 1, and scan 2 is dropped.
		int cnt = getContentCount();
		if (cnt > 0) {
			template.setScanParams(m_scannerContentList.get(0).getScanParams());
			template.setDividerLocation(m_scannerContentList.get(0).getDividerLocation());
		}
		template.setCompleted(completed);
		template.setPredefined(m_predefined);
		template.setSortReversed(m_sortReversed);
		template.setBarPlotColumn(m_barPlotColumn);
		template.setLinePlotColumns(m_linePlotColumns);

		if (cnt > 1) {
			template.setSecondDividerLocation(m_scannerContentList.get(1).getDividerLocation());
		}

		return template;
	}

	@Override
	public String toString() {
		return "SidecarScannerContent {id=" + m_templateId + "; name=" + m_name + "; completed=" + completed + "}";
	}

	@Override
	public ContentCopySettings getCopySettings() {
		// Combines the client's copy mode with the same trading permission check that
		// restoreTabState uses.
		return ContentCopySettings.create(getClient().getSettings().getCopyMode(), canTrade());
	}

	/** A horizontal content lays its scanners out side by side in its window, not in a panel. */
	public boolean isHorizontal() {
		return m_horizontal;
	}

	public void setHorizontal(boolean horizontal) {
		m_horizontal = horizontal;
	}

	/** The id of the layout of the content's pages: its template's id, -1 for the default layout. */
	public int getLayoutId() {
		return m_templateId;
	}

	/** Which of the template's layouts the pages show: the predefined (pinned) one or not. */
	public boolean getLayoutKey() {
		return m_predefined;
	}

	/** The options of the first scan. */
	public String getPrimaryOptions() {
		// Null when there are no scans.
		return getContentCount() > 0 ? getContent(0).getScanOptions() : null;
	}

	/** The options of the second scan; none while there is one scan only. */
	public String getSecondaryOptions() {
		return getContentCount() > 1 ? getContent(1).getScanOptions() : null;
	}

	/** The columns the content's pages are set up with. */
	public Columns getColumnSetup() {
		return m_columns;
	}

	/** Content that no template holds cannot be saved back: it is read only. */
	public boolean isReadOnly() {
		return !hasTemplate();
	}

	/** The section of the scanner's sidecar that is open; a new content keeps it. */
	public ZippyType getState() {
		return m_state;
	}

	public void setState(ZippyType state) {
		m_state = state;
	}

	/** True until the rows of the restored content were refreshed once. */
	public boolean needsRefresh() {
		return !m_refreshed;
	}

	public void setRefreshed(boolean refreshed) {
		m_refreshed = refreshed;
	}

	// gives TemplateApplyRunnable access to the private applyTemplate
	static void applyTemplateTo(SidecarScannerContent content, SidecarScannerWintab wintab, SidecarScannerTemplate template) {
		content.applyTemplate(wintab, template);
	}
}
