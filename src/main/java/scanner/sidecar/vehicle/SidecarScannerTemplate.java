package scanner.sidecar.vehicle;

import feature.common.db.AbstractTemplate;

import java.util.Iterator;

import jutils.ArString;
import jutils.Log;

import scanner.Column;
import scanner.Columns;

public class SidecarScannerTemplate extends AbstractTemplate {

	private String m_product;
	private ArString m_regions;
	private ArString m_exchanges;
	private Columns m_columns;

	/**
	 * Transient, so Java serialization does not keep it.
	 */
	private transient boolean dirty;

	private boolean m_predefined;
	private boolean m_sortReversed;
	private Column m_barPlotColumn;
	private Columns m_linePlotColumns;
	private int m_leftChartDividerLocation;
	private int m_rightChartDividerLocation;
	/** The id of the stored template this one was made from; null or -1 for none. */
	private Integer m_templateId;
	private boolean m_completed;
	private int m_index;
	private boolean m_generated;
	private boolean m_shared;
	private String m_comment;
	private String m_scanOptions;
	private String m_scanParams;
	private java.util.Properties m_settings;

	public String getProduct() {
		// "STK" by default
		return Log.isNotEmpty(m_product) ? m_product : "STK";
	}
	@Override
	public ArString getRegions() {
		return m_regions;
	}
	@Override
	public ArString getExchanges() {
		return m_exchanges;
	}
	@Override
	public Columns getColumns() {
		return m_columns;
	}

	public boolean isValid() {
		return isTemplateValid();
	}

	@Override
	public boolean isProxy() {
		return this instanceof TemplateProxy;
	}

	public boolean hasNoRegions() {
		// True when either regions or exchanges is missing, not only when both are.
		return m_regions == null || m_exchanges == null;
	}

	public boolean getDirty() {
		return dirty;
	}
	@Override
	public boolean isPredefined() {
		return m_predefined;
	}
	@Override
	public boolean isSortReversed() {
		return m_sortReversed;

	}
	@Override
	public Column getBarPlotColumn() {
		return m_barPlotColumn;
	}
	@Override
	public Columns getLinePlotColumns() {
		return m_linePlotColumns;
	}
	public int getLeftChartDividerLocation() {
		return m_leftChartDividerLocation;
	}
	public int getRightChartDividerLocation() {
		return m_rightChartDividerLocation;
	}

	public void setProduct(String product) {
		this.m_product = product;
	}
	public void setRegions(ArString regions) {
		this.m_regions = regions;
	}
	public void setExchanges(ArString exchanges) {
		this.m_exchanges = exchanges;
	}
	@Override
	public void setColumns(Columns columns) {
		this.m_columns = columns;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public void setPredefined(boolean predefined) {
		this.m_predefined = predefined;
	}

	@Override
	public void setSortReversed(boolean sortReversed) {
		this.m_sortReversed = sortReversed;
	}
	@Override
	public void setBarPlotColumn(Column barPlotColumn) {
		this.m_barPlotColumn = barPlotColumn;
	}
	@Override
	public void setLinePlotColumns(Columns linePlotColumns) {
		this.m_linePlotColumns = linePlotColumns;
	}
	public void setLeftChartDividerLocation(int leftChartDividerLocation) {
		this.m_leftChartDividerLocation = leftChartDividerLocation;
	}
	public void setRightChartDividerLocation(int rightChartDividerLocation) {
		this.m_rightChartDividerLocation = rightChartDividerLocation;
	}

	/** The product as the scanner registry names it: its type code ("STK", "NATCOMB"). */
	public String getProductTypeCode() {
		return getProduct();
	}
	/** The scan instruments the template covers: its regions. */
	public ArString getInstrumentCodes() {
		return getRegions();
	}
	/** The locations the template scans, which select the location tree: its exchanges. */
	public ArString getLocationCodes() {
		return getExchanges();
	}
	public ScannerSortList getSorts() {
		return getAllSorts();
	}
	public boolean isReversed() {
		return isSortReversed();
	}
	public Columns getLayoutColumns() {
		return getColumns();
	}
	/** Built in: a predefined template, which the store never saves over. */
	public boolean isBuiltIn() {
		return isPredefined();
	}
	public void setBuiltIn(boolean builtIn) {
		setPredefined(builtIn);
	}
	/**
	 * Whether the template was marked dirty, or differs from the stored template it was made from
	 * (the user's of its template id, else the built-in one) in its columns, their sorts or its sort
	 * order.
	 */
	public boolean hasChanges() {
		if (getDirty()) {
			return true;
		}
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		if (app == null || app.getGuardFlags() == null || getTemplateId() == null) {
			return false;
		}
		scanner.sidecar.SidecarScannerTemplateDatabase store = app.getGuardFlags().getTemplateStore();
		SidecarScannerTemplate stored = store.find(getTemplateId(), false);
		if (stored == null) {
			stored = store.find(getTemplateId(), true);
		}
		return stored != null && stored != this
				&& (!Columns.areEqual(stored.getColumns(), getColumns()) || stored.isSortReversed() != isSortReversed());
	}
	/**
	 * The first content's divider: the right chart's (GuardFlags gives it to the first content).
	 */
	public void setDividerLocation(int dividerLocation) {
		setRightChartDividerLocation(dividerLocation);
	}
	/** The second content's divider: the left chart's. */
	public void setSecondDividerLocation(int dividerLocation) {
		setLeftChartDividerLocation(dividerLocation);
	}
	public int getSecondChartDividerLocation() {
		return getLeftChartDividerLocation();
	}

	public Integer getTemplateId() {
		return m_templateId;
	}

	/** The options of the template's scans, which its scanner contents take. */
	public String getScanOptions() {
		return m_scanOptions;
	}
	public void setScanOptions(String scanOptions) {
		m_scanOptions = scanOptions;
	}
	/** The parameters of the first scan, as its content keeps them. */
	public String getScanParams() {
		return m_scanParams;
	}
	public void setScanParams(String scanParams) {
		m_scanParams = scanParams;
	}
	/** The display settings of the template's scanner, which a duplicate keeps. */
	public java.util.Properties getSettings() {
		return m_settings;
	}
	public void setSettings(java.util.Properties settings) {
		m_settings = settings;
	}
	/** The exchanges filter the scans while the template names some. */
	public boolean isFilterEnabled() {
		return m_exchanges != null && !m_exchanges.isEmpty();
	}
	/** The template's rows can be sorted while its columns offer sorts. */
	public boolean isSortable() {
		return m_columns != null && !getAllSorts().isEmpty();
	}
	/** The layout of the template's pages is the one stored under its id ("Sidecar Scanner<id>"). */
	public int getLayoutId() {
		return m_templateId == null ? -1 : m_templateId.intValue();
	}
	/** A predefined template's pages keep their layout apart from the others (the pinned one). */
	public boolean isAlternateLayout() {
		return isPredefined();
	}
	/** The template has a layout of its own: it has an id. */
	public boolean isLayoutEnabled() {
		return getLayoutId() != -1;
	}
	/** What the template scans with: its filter (getAdvancedFilter). */
	public AbstractTemplate getCriteria() {
		return this;
	}
	public void setTemplateId(Integer templateId) {
		this.m_templateId = templateId;
	}
	/** Persistent: made from a stored template, so what changes in it is saved. */
	public boolean isPersistent() {
		return m_templateId != null && m_templateId.intValue() >= 0;
	}
	/** Derived: made from another stored template, whose id it keeps. */
	public boolean isDerived() {
		return m_templateId != null && m_templateId.intValue() != -1;
	}
	/** The contents that the scan parameters resolve for the template: its columns. */
	public void setContents(Columns contents) {
		setColumns(contents);
	}
	public boolean isCompleted() {
		return m_completed;
	}
	public void setCompleted(boolean completed) {
		this.m_completed = completed;
	}
	/** The index of the scanner page the template is stored for. */
	public void setIndex(int index) {
		this.m_index = index;
	}
	/** Generated: stored on its own for a page that had none, not made by the user. */
	public void setGenerated(boolean generated) {
		this.m_generated = generated;
	}
	public void setShared(boolean shared) {
		this.m_shared = shared;
	}
	public void setComment(String comment) {
		this.m_comment = comment;
	}
	/** One location only: the content is then keyed by that location. */
	public boolean usesSingleLocation() {
		return m_exchanges != null && m_exchanges.size() == 1;
	}
	public SidecarScannerTemplate copy() {
		return duplicate();
	}

	@Override
	public Columns getOrCreateColumns() {
		if (m_columns == null)
			m_columns = new Columns();
		return m_columns;
	}
	public boolean hasNoColumns() {
		// For an invalid template this creates an empty Columns as a side effect; a valid template
		// always reports false.
		return !isTemplateValid() ? getOrCreateColumns().isEmpty() : false;
	}
	public boolean isNatCombo() {
		// Reads the raw field, so a null product is never NATCOMB even though getProduct reports
		// "STK".
		return "NATCOMB".equalsIgnoreCase(m_product);
	}
	/**
	 * References are shared with the source, not duplicated. Id, dirty and predefined are not
	 * copied.
	 */
	public void copyFrom(SidecarScannerTemplate source) {
		super.setName(source.getName());
		m_product = source.m_product;
		m_regions = source.m_regions;
		m_exchanges = source.m_exchanges;
		m_columns = source.m_columns;
		super.setFilter(source.getFilter());
		m_sortReversed = source.m_sortReversed;
		m_barPlotColumn = source.m_barPlotColumn;
		m_linePlotColumns = source.m_linePlotColumns;
		m_leftChartDividerLocation = source.m_leftChartDividerLocation;
		m_rightChartDividerLocation = source.m_rightChartDividerLocation;
	}
	public ScannerSortList getAllSorts() {
		ScannerSortList result = new ScannerSortList();
		// Columns without sorts are skipped; sorts from all other columns are merged in column
		// order.
		if (getColumns() == null)
			return result;
		for (Iterator<Column> iColumns = getColumns().iterator(); iColumns.hasNext();) {
			Column column = iColumns.next();
			if (column.getSorts() != null)
				result.addAll(column.getSorts());
		}
		return result;
	}

	/**
	 * Uses copyTo, so the id is copied too.
	 */
	public SidecarScannerTemplate duplicate() {
		SidecarScannerTemplate result = new SidecarScannerTemplate();
		copyTo(result);
		return result;
	}

	public void copyTo(SidecarScannerTemplate target) {
		target.setId(getId());
		copyBaseTo(target);
		target.m_product = m_product;
		// Regions, exchanges and columns are duplicated, but the bar plot column and line plot
		// columns stay shared with this template.
		target.m_regions = m_regions != null ? m_regions.duplicate() : null;
		target.m_exchanges = m_exchanges != null ? m_exchanges.duplicate() : null;
		target.m_columns = m_columns != null ? m_columns.copy() : null;
		copyExtrasTo(target);
		target.dirty = dirty;

		target.m_predefined = m_predefined;
		target.m_sortReversed = m_sortReversed;
		target.m_barPlotColumn = m_barPlotColumn;
		target.m_linePlotColumns = m_linePlotColumns;
		target.m_leftChartDividerLocation = m_leftChartDividerLocation;
		target.m_rightChartDividerLocation = m_rightChartDividerLocation;
		target.m_templateId = m_templateId;
		target.m_completed = m_completed;
		target.m_index = m_index;
		target.m_generated = m_generated;
		target.m_shared = m_shared;
		target.m_comment = m_comment;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is decided by isSameAs from the base class, not by the fields declared here.
		return this == obj ? true : (obj instanceof SidecarScannerTemplate) ? super.isSameAs((SidecarScannerTemplate) obj) : false;
	}

	@Override
	public String toString() {
		return "SidecarScannerTemplate: " + getName();
	}

	@Override
	public AbstractTemplate duplicateAsTemplate() {
		return duplicate();
	}
}
