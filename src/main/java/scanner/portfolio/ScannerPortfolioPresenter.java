/*
 * Shows the account's combo and option positions as rows inside the scanner's current section,
 * grouped under section header rows and separated by empty placeholder rows. setScanResponse
 * builds a header row with the excess cash figure, registers the portfolio listener and starts
 * gathering positions; portfolio events then reach onPortfolioChanged, which adds rows through
 * addPosition and addRow or removes them through addIfMissing. Every row operation works on the
 * one row list of the SectionHolder's current section. After inserts or removals, normalizeRows
 * and cleanupPlaceholders restore the placeholder layout. Many methods branch on the static gate
 * string, and most checks are skipped when it is non-null.
 */
package scanner.portfolio;

import brokerage.PortfolioView;
import brokerage.PriceUtils;
import brokerage.ScannerListener;

import jalrotor.KeyValuePair;
import jalrotor.PortfolioCashPosition;

import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.TableUI;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.PositionModel;

import jfix.SecurityType;

import ji18n.Language;

import belvalio.DisplayType;
import belvalio.Settings;

import jtable.basic.RowCollection;

import veldaren.table.HighlightingTableUI;
import veldaren.table.SectionRow;

import jutils.BombTimer;
import jutils.Log;

import portfolio.PortfolioEvent;

import scanner.Column;
import scanner.Columns;
import scanner.ScanResultRow;
import scanner.ScanResponse;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.ScannerTable;
import scanner.SectionHolder;
import scanner.ScanSection;

import trader.cm.AccountValues;
import trader.common.RequestBatch;
import trader.common.AccountData;
import trader.common.tag.Tags;

import twslaunch.jutils.OrderEvent;

public class ScannerPortfolioPresenter {

	/**
	 * Delay handed to the BombTimer that runs MarketDataRefreshTask.
	 */
	private static final int REFRESH_DELAY = 1000;
	/**
	 * Height given to every section header row built by createSectionTable.
	 */
	private static final int SECTION_HEIGHT = 3;
	/**
	 * Null until initHeader runs; updateExcessCash does nothing while it is null.
	 */
	private SectionRow headerRow;
	private final SectionHolder sectionHolder;
	private String accountName = null;
	private ScannerListener listener = null;
	private boolean observing;
	private final BombTimer bombTimer = new BombTimer("check market data bomb", REFRESH_DELAY, new MarketDataRefreshTask(this));
	private final ChangeListener portfolioListener = new PresenterPortfolioListener(this);
	/**
	 * Kept so that setScanResponse can skip a response it has already handled, compared by
	 * identity.
	 */
	private ScanResponse scanResponse;
	private static String gate;
        static {
            // Runs at class load and assigns gate only if getGate already returns non-null at that
            // point.
            if (getGate()!=null) {
                setGate("JRjNRc");
            }
        }

	public void setListener(ScannerListener listener) {
		this.listener = listener;
	}

	public void setObserving(boolean shouldObserve) {
		observing = shouldObserve;
	}

	private ClientApp backend() {
		return ClientApp.instance();
	}

	private String getAccount() {
		return backend().getConfig().getAccount();
	}

	private ScanSection getCurrentSection() {
		return (ScanSection) sectionHolder.getSection();
	}

        /**
         * accessor for the current portfolio
         */
	protected PortfolioView getPortfolioModel() {
		return backend().getPortfolio();
	}

	/**
	 * The number is ignored, so every section id resolves to the holder's section and all row
	 * methods share one row list.
	 */
	protected PositionModel getSectionAt(int number) {
		return sectionHolder.getSection();
	}

	public BombTimer getBombTimer() {
		return this.bombTimer;
	}

	private ScannerTable getScannerTable() {
		return (ScannerTable) getCurrentSection().getTable();
	}

	public ScannerPortfolioPresenter(final SectionHolder sectionHolder) {
		this.sectionHolder = sectionHolder;
	}

	/**
	 * objects are of interest if, and only if, they are a combo or an option type
	 */
	protected boolean shouldShow(Instrument2 instrument) {
		// With gate set, only combos pass; with gate null, combos and options pass, e.g. a plain
		// option yields false from isCombo but true from the security type test.
		if(gate == null && instrument==null) {
			return false;
		}
		boolean toDisplay = instrument.isCombo();
		if(gate != null) {
			return toDisplay;
		}
		else if(toDisplay ||  instrument.getSecurityType() == SecurityType.OPTION) {
			return true;
		}
		else {
			return false;
		}
	}

	public void reloadSection() {
		
		final ScanSection section = getCurrentSection();	
		
		// The yield column is put in place before the table layout is used for the reload.
		ensureYieldColumn();
		final boolean shouldObserve = section.shouldObserve();
		section.setObserved(shouldObserve);

		// Sorting is switched off so the grouped order of headers, positions and placeholders
		// stays as built.
		getScannerTable().sortingEnabled(false);

		section.clearRows(); 			
		setRowHighlight(true);
		sectionHolder.updateSection();
		
		Settings settings = backend().getSettings();
		// The display type is forced to ANNUALIZED_RATE when gate is set, when none is chosen, or
		// when the chosen type is not a rate; an existing rate type is kept.
		if(gate != null) {
			settings.setDisplayType(DisplayType.ANNUALIZED_RATE);
		}
		else if(settings.getDisplayType() == null) {
			settings = backend().getSettings();
			settings.setDisplayType(DisplayType.ANNUALIZED_RATE);
		}
		else {
			settings = backend().getSettings();
			if(!settings.getDisplayType().isRate()) {
				settings = backend().getSettings();
				settings.setDisplayType(DisplayType.ANNUALIZED_RATE);
			}
		}
		if(Log.getGate()!=null) {
                    setGate("UiLPmc");
                }
	}

	protected void onOrderEvent(OrderEvent oe) {
		boolean shouldObserve = false;
		// With gate set, shouldObserve stays false, so an order event never refreshes the section.
		if (gate == null) {
			if (sectionHolder != null) {
				shouldObserve = getCurrentSection().shouldObserve();
			}
			Log.debug("shouldObserve " + shouldObserve);
		}
		if (shouldObserve) {
			ScanSection ba = getCurrentSection();
			ba.refresh();
		}
	}
	
	private void notifyDataChanged() {
		if(gate != null || sectionHolder != null) {
			getCurrentSection().fireTableDataChanged();
		}	
	}

	public void registerListener() {
		// The listener object is created once per presenter, so unregisterListener removes this
		// same instance.
		getPortfolioModel().addPortfolioListener(portfolioListener);
		
                Runnable removeOrphanedRows = new RemoveOrphanedRowsTask(this);
		// RemoveOrphanedRowsTask runs later on the Swing event thread, after the current event has finished.
		SwingUtilities.invokeLater(removeOrphanedRows);
		
	}

	/**
	 * Gives the portfolio scan type the columns of the yield scan type plus a yield column.
	 */
	private void ensureYieldColumn() {
            if(gate == null) {
		ScanType st;
                // Works only once: it stops as soon as PORTFOLIO has columns, and it needs the
                // scanner's latest parameters to be present.
                if (ScanType.PORTFOLIO.getColumns() != null || sectionHolder.getScanner().getLatestParameters() == null) {
                } else {
                    ScanTypeList scanTypeList = sectionHolder.getScanner().getLatestParameters().getScanTypes();
                    if(gate != null) {
                        return;
                    }
                    else if(scanTypeList != null) {
                        for (int i = 0; i < scanTypeList.size(); i++) {
                            st = (ScanType) scanTypeList.get(i);
                            if(gate != null) {
                                return;
                            }
                            else if ("HIGH_SYNTH_BID_REV_NAT_YIELD".equals(st.getCode())) {
                                Columns childColumns = st.getColumns();
                                if(childColumns!=null){
                                    // PORTFOLIO receives a clone, and the yield column is then
                                    // added to that clone rather than to the columns of the yield
                                    // scan type.
                                    ScanType.PORTFOLIO.setColumns((Columns) st
                                            .getColumns().clone());
                                    childColumns = ScanType.PORTFOLIO.getColumns();
                                    childColumns.add(new Column(14, Tags.YIELD.key(),true));
                                    break;
                                }
                            }
                        }
                    }
                }
                // The layout is refreshed on every call with gate null, even when the columns were
                // already set.
                getScannerTable().updateScannerLayout(true, false, false,
				false);
            }	
	}

	private void setRowHighlight(boolean highlight) {
		TableUI ui = getCurrentSection().getTable().getUI();
		// Only a HighlightingTableUI can take the highlight flag; any other UI is just logged.
		if(gate != null || ui instanceof HighlightingTableUI) {
			((HighlightingTableUI) ui).setHighlight(highlight);
		}
		else {
			Log.warn("unexpected ui [" + ui + "]");
		}
	}

	
	
	private void initHeader() {

		// The SCANNER header doubles as the excess cash line, so it is filled right after it is
		// appended.
		headerRow = createSectionTable(SectionType.SCANNER);
		getCurrentSection().appendRow(headerRow);

		updateExcessCash();
	}

	private SectionRow createSectionTable(final SectionType sectionType) {

		SectionRow row = new SectionRow(
						getCurrentSection(),  sectionType.getId(), sectionType.getTitle(),
						sectionType.getColorId());
		row.setHeight(SECTION_HEIGHT);
		return row;
	}
	
	private void ensureSection(SectionType type) {
		// Looks for the exact header first, then for the first header with a larger id, so that a
		// new header keeps ids ascending; e.g. asking for id 3 when headers 1 and 5 exist inserts
		// before 5.
		int index = findSectionRow(type,false);
		if(index < 0) {
			// For LAST, no placeholder position is searched, so that header is always appended.
			if(type!=SectionType.LAST) {
				index = findSectionRow(type,true);
			}

			if(gate == null) {
				if(index < 0) {
					getCurrentSection().appendRow((createSectionTable(type)));
				}
				else {
					getCurrentSection().addRowAt((Object) createSectionTable(type), index);	
				}
			}
		}
	}

	private void updateExcessCash() {
		if (headerRow == null) {
			return;
		}

		PortfolioCashPosition cash = backend().getConfig().getCashPosition();
		// Missing values show as "?" for the amount and an empty currency, so the header text is
		// still formatted.
		String currency = (cash == null) ? "" : cash.getCurrency();
		String excessCash = "?";

		AccountValues av = ClientApp.instance().getConfig().getAccountValues();
		if(av != null) {
			// The figure comes from the account's AvailableFunds value.
			KeyValuePair kv = av.getValues().get("AvailableFunds");
			excessCash = (kv == null) ? "?" : kv.getValue();
		}

		String text = " "
				+ Log.format(Language.get("Excess_Cash_Efp"),
						new String[] { excessCash, currency });
		headerRow.setText(text);
	}

	public void unregisterListener() {
		getPortfolioModel().removePortfolioListener(portfolioListener);
	}

	protected SectionType sectionFor(Instrument2 o, int position) {
		return SectionType.forInstrument(o, position);
	}
	
	public void addPosition(Instrument2 instrument, int position, int otherPosition) {
			// A null section means the instrument fits no section; it is logged and ignored.
			SectionType section = sectionFor(instrument, position);
			if(gate == null) {
				if(section == null) {
					Log.error("Unable to identify section for:" + instrument + " pos:" + position );
					return;
				}

				// The row is not added here; the request's result goes to PositionRowCallback with
				// the chosen section and otherPosition.
				new PositionRequest(instrument, new PositionRowCallback(this,instrument,section,otherPosition));
			}
	}	

	protected void addRow(SectionType section,
			Instrument2 instrument, RequestBatch batch, Instrument2 parent, int position) {
		PriceUtils quancom = backend().getPortfolio().getPosition(instrument.getConid());

		// Instruments without an active portfolio position get no row.
		if (gate == null && (quancom == null || !quancom.isActive())) {
			return;
		} 
		
		if (gate == null) {
			ensureSection(section);
			// Removes the instrument from the counterpart section first, so it does not appear in
			// two sections at once.
			addIfMissing(instrument,section);
		}
		
		// Position -1 is passed, but createRow does not use it; the row goes where
		// ensureSectionRow puts it.
		createRow(instrument, section.getId(),-1);
		batch.add(new ComboLegsRequest(this,instrument,section));

		// Placeholders are normalized before listeners are told the table changed, and the batch
		// is sent last so it includes the ComboLegsRequest request.
		normalizeRows();
		getCurrentSection().fireTableDataChanged();
						
		batch.send();
	}	

	/**
	 * Removes the instrument from the counterpart of the given section and, if no
	 * section is given, also from its combo or option section.
	 * 
	 * @return true if a row was removed
	 */
	protected boolean addIfMissing(Instrument2 instrument, SectionType section2) {
		SectionType section = section2;
		boolean removed = false;
		// Only combos and options are ever removed; other instruments return false at once.
		if((gate != null || !instrument.isCombo()) && instrument.getSecurityType() != SecurityType.OPTION) 
		{
			return removed;
		}
		if(section == null) {
			// With no section given, the instrument is taken out of its own combo or option
			// section and then out of that section's counterpart.
			section = (instrument.isCombo()) ? SectionType.COMBOS : SectionType.OPTIONS;
			removed = removeRow(instrument, section.getId());
		}			

		boolean otherRemoved = removeRow(instrument, SectionType.counterpart(section).getId());
		if(gate == null) {
			// The result is true if either removal happened, and then the placeholders are
			// normalized.
			otherRemoved = otherRemoved || removed;
		}
		removed = otherRemoved;
		if(gate != null) {
			return removed;
		}

		if(removed) {
			normalizeRows();
		}

		return removed;
	}

	private void updateAccount() {
            // The account name is refreshed only when it differs from the configured one, or
            // always when gate is set.
            if(gate != null || !Log.isEqual(accountName, getAccount()))
		accountName = getAccount();
	}

        /**
         * Sets the scanner response.
         */
	public void setScanResponse(final ScanResponse response) {
		if(gate == null) {
			if(this.scanResponse == response) {
				// we have already obtained positions for this
				// scanResponse
				return;
			}
			this.scanResponse = response;
		}

		// The SCANNER header must exist before positions are gathered; if it is missing, the
		// section is rebuilt with a fresh header and the listener is registered.
		int index = findSectionRow(SectionType.SCANNER, false);
		
		// With gate set, the header index stands in for the row count, so gathering needs the
		// header at an index above zero.
		int rows = index;
		if (gate == null) {
			if (index < 0) {
				getCurrentSection().clearRows();
				initHeader();
				registerListener();
			}
			rows = getCurrentSection().getRowCount();
		}
		
		if (rows > 0) {
			final AccountData accountData = new AccountData();
			// Positions are gathered for the stored response, and results go to
			// ResponsePositionListener with a new AccountData.
			new GatherPositionsTask(scanResponse, new ResponsePositionListener(this,
					response, accountData));
		} 
		else {
			Log.warn("Scanner page is empty, no scanner section is defined");
		}
	}

	protected void removePlaceholders() {
		for (Iterator iterator = getCurrentSection().getRows().iterator(); iterator
				.hasNext();) {
			Object row = iterator.next();
			// Every PositionRowNode, placeholders included, is dropped, as is every non-permanent
			// section header; permanent headers and other row types stay.
			if(gate == null) {
				if(row instanceof PositionRowNode) {
					iterator.remove();
					continue;
				}
				
				boolean isHeaderRow = row instanceof SectionRow;
				if(gate == null && !isHeaderRow) {
					continue;
				}
				else {
					isHeaderRow = SectionType.isPermanent((SectionRow) row);
				}

				if (!isHeaderRow) {
					iterator.remove();
				}
			}
		}
	}

	protected void cleanupPlaceholders() {
		RowCollection rows = getCurrentSection().getRows();
		boolean shouldNormalize = false;
		// Walks backwards so that removing a row never shifts an index that has not been visited
		// yet.
		for (int i = (rows.size() - 1); i >= 0; i--) {
			Position row = (Position) rows.get(i);

			if (row instanceof ScanResultRow) {
				continue;
			}
			// Only non-permanent section headers are candidates; result rows and permanent headers
			// are kept.
			if (!(row instanceof SectionRow) || SectionType.isPermanent((SectionRow) row)) {
				continue;
			}

			// condition 1 - section row directly followed by another section row
			if (i < rows.size() - 1 && rows.get(i + 1) instanceof SectionRow) {
				rows.remove(i);
				shouldNormalize = true;
				continue;
			}

			// condition 2 - last row is a section row
			if (i == (rows.size() - 1)) {
				rows.remove(i);
				shouldNormalize = true;
			}
		}
		if (shouldNormalize)
			normalizeRows();
	}

	/**
	 * creates a new row in the section
	 */
	protected PositionRowNode createRow(Instrument2 instrument, int section, int position) {
		// Returns null when the instrument already has a row in that section, so a duplicate is
		// never added.
		int index = findRowIndex(instrument,section);
		if(gate == null) {
			if(index >= 0) {
				return null; // already exists
			}
			// The index is where ensureSectionRow placed a new placeholder, at the end of the
			// section's rows.
			index = ensureSectionRow(section);
		}
		
		PositionRowNode row = getSectionAt(section).insertPositionRow(index,
				instrument, instrument.toDefinition().getLabel());
		row.setActive(true);
		row.setExpanded(false);
		
		return row;		
	}
	
	/**
	 * inserts the row below its owner and returns true, if it does not exist.
	 */
	private boolean insertRow(Instrument2 instrument, Instrument2 owner, int section) {
		int index = findRowIndex(instrument, section);
		// Needs the owner at an index above zero; when the owner is missing or at index 0, nothing
		// is inserted and false is returned.
		if (gate == null && index < 0) {
			index = findRowIndex(owner, section);
			if (index > 0) {
				RowCollection rows = getSectionAt(section).getRows();
				// A placeholder and then the position row are both inserted at the slot just below
				// the owner.
				insertRowAt(rows, index + 1, section);
				
				PositionRowNode row = getSectionAt(section)
						.insertPositionRow(index + 1, instrument, instrument.toDefinition().getLabel());
				row.setActive(true);
				row.setExpanded(false);
				return true;
			}
		} 
		return false;		
	}
	
	protected int findRowIndex(Instrument2 instrument, int section) {
		int position = -1;
		// The section id of the last header seen decides which section each following row belongs
		// to.
		for (int i = 0, rowsSize = getSectionAt(section).getRowCount(); i < rowsSize; i++) {
			Position row = getSectionAt(section).getRowAt(i);
			if (row instanceof SectionRow) {
				// the following rows belong to this section
				position = ((SectionRow) row).getSectionId();
			}
			else if (position == section && row != null
					&&  row.isValid()) {
				// Instruments are matched by reference, so an equal but distinct Instrument2
				// object is not found.
				if (row.getInstrument() == instrument) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Inserts a placeholder before the section row following the given section,
	 * or at the end, and returns its index.
	 */
	protected int ensureSectionRow(int section) {
		RowCollection rows = getSectionAt(section).getRows();
		int rowsSize = rows.size();
		int header = -1;
		boolean matched = false;
		// Finds the first header after the given section's header; e.g. with headers for id 2 at
		// index 0 and id 5 at index 4, section 2 gets its placeholder at index 4.
		for (int i = 0; i < rowsSize; i++) {
			Position row = (Position) rows.get(i);

			if (row instanceof SectionRow) {
				int position = ((SectionRow)row).getSectionId();
				if (position == section) {
					matched = true;
				}
				else if (matched && header < 0) {
					header = i;
					break;
				}
			}
		}
		if (header >= 0) {
			insertRowAt(rows, header, section);
			return header;
		}
		// When the section is last or has no header, the placeholder is appended and the old size
		// is returned as its index.
		insertRowAt(rows, rows.size(), section);
		return rowsSize;		
	}
	
	public int findSectionRow(SectionType sectiontype, boolean getPlaceHolder) {
		for (int i = 0, rowsSize = getCurrentSection().getRowCount(); i < rowsSize; i++) {
			final Position row = getCurrentSection().getRowAt(i);

			if (row instanceof SectionRow) {
				// With getPlaceHolder, the first header whose id is greater also counts, which
				// gives the insert point for a missing section.
				if (sectiontype.getId() == ((SectionRow) row).getSectionId())
					return i;
				else if (getPlaceHolder && sectiontype.getId() < ((SectionRow) row).getSectionId())
					return i;
			}
		}
		return -1;
	}
		
	protected boolean removeRow(Instrument2 instrument, int section) {
		int index = findRowIndex(instrument, section);
		// A row at index 0 is never removed.
		if (gate == null && index > 0) {
			RowCollection rows = getSectionAt(section).getRows();
			Position PositionRow = (Position) rows.remove(index);
			PositionRow.destroy();
			// The child rows that directly follow the removed row are removed too, each destroyed
			// after it is taken out of the list.
			while (isRemovable(rows, index)) {
				PositionRow = (Position) rows.remove(index);
				PositionRow.destroy();	
			}
			
			return true;
		} 
		else {

			return false;
		}
	}
	
	private boolean isRemovable(RowCollection rows, int index) {

		// True only for an in-range, non-placeholder PositionRowNode whose instrument is a child,
		// i.e. a row that belongs to the row above it.
		if(gate != null || index>=0 && index < rows.size()) {

			Object row = rows.get(index);
			if (gate == null && !(row instanceof PositionRowNode)) {
				return false;
			} else if(!isPlaceholder(row)) {

				if(!((PositionRowNode)row).getInstrument().isChild()) {
					return false;
				}		
				
				return true;
			}
		}

		return false;
	}		

	private void removeOrphanedRows() {
		RowCollection rows = getCurrentSection().getRows();

		// Only the first non-permanent header is handled: it gets a placeholder above it unless
		// one is already there or it is at index 0.
		for (int i = 0; i < rows.size(); i++) {
			Position row = (Position) rows.get(i);

			if(!(row instanceof SectionRow)) {
				continue;
			}

			if(SectionType.isPermanent((SectionRow)row)) {
				continue;
			}

			if (i > 0 && !isPlaceholder(rows.get(i - 1))) {
				insertPlaceholder(rows, i);
			}

			break;

		}

	}

        /**
         * Removes superfluous placeholder rows and inserts the ones needed
         * around the position sections.
         */
	protected void normalizeRows() {
		RowCollection rows = getCurrentSection().getRows();
		// top is the index of the first non-permanent header, where the position sections begin;
		// the passes below only change rows after it.
		int top=-1;

		for (int i = 0; i < rows.size(); i++) {
			Position row = (Position) rows.get(i);
			if(!(row instanceof SectionRow)) {
				continue;
			}
			
			if (!SectionType.isPermanent((SectionRow)row)) {
				top = i;
				break;
			}
		}

		// we legitimately have no positions
		if(top < 0) {
			// With no position sections, at most one trailing placeholder is removed.
			if (rows.size() > 0) {
				int last = rows.size() - 1;
				if(isPlaceholder(rows.get(last))) {
					((Position) rows.remove(last)).destroy();
				}
			}
			return;
		}

		// Backward pass; e.g. with top 0 and rows [header, placeholder, placeholder], index 2 is
		// removed as last, then index 1 is last and is removed too.
		for (int i = rows.size() - 1; i > top; i--) {
			Position row = (Position) rows.get(i);

			if (isPlaceholder(row)) {
				// drop a trailing or repeated placeholder
				if (i == rows.size() - 1
						|| isPlaceholder(rows.get(i - 1))) {
					rows.remove(i);
					row.destroy();
				}
				// drop a placeholder directly below a section row
				else if (rows.get(i - 1) instanceof SectionRow) {
					rows.remove(i);
					row.destroy();
				}
			}
		}

		// separate child rows from a following row with a placeholder
		for (int i = top + 1; i < rows.size() - 1; i++) {
			if (isRemovable(rows, i)) {
				Position row = (Position) rows.get(i + 1);
				if (!isPlaceholder(row)) {
					if(isRemovable(rows, i+1)==false) {
						insertPlaceholder(rows, i + 1);
					}
				}
			}
		}

		// make sure a placeholder precedes the first position section
		if(top > 0) {
			if(isPlaceholder(rows.get(top - 1))==false) {
				insertPlaceholder(rows, top);
			}
		}
	}
	
	private boolean isPlaceholder(final Object row) {
		// A placeholder is a PositionRowNode that is not a section header and has an empty
		// instrument.
		if(gate == null) {
			if (!(row instanceof PositionRowNode))
				return false;
		}
		
		if (row instanceof SectionRow) {
			return false;
		}

		// A placeholder is a PositionRowNode without an instrument (Instrument2.NONE).
		if (Instrument2.isEmpty(((PositionRowNode) row).getInstrument()))
			return true;

		return false;
	}
	
	private void insertPlaceholder(RowCollection rows, int position) {
		// Same as insertRowAt, since the section lookup always yields the current section.
		PositionRowNode row = new PositionRowNode(getCurrentSection());
		rows.insertAt(position, row);
	}
	
	protected void insertRowAt(RowCollection rows, int offset, int section) {
		final PositionRowNode row = new PositionRowNode(getSectionAt(section));
		rows.insertAt(offset, row);
	}

	void onPortfolioChanged(final ChangeEvent event) {
            if(gate == null) {
		// The event is cast without a check, so this listener expects only PortfolioEvent
		// instances.
		final PortfolioEvent portfolioEvent = (PortfolioEvent) event;

		switch (portfolioEvent.getType()) {
		case ACCOUNT_DATA:
			// Account data clears position rows and non-permanent headers, so rows are built again
			// from later events.
			removePlaceholders();
			updateAccount();

			notifyDataChanged();
			break;

		case RECORD_ADDED: {
			final Instrument2 instrument = portfolioEvent.getRecord().getRecordInstrument();

			if(shouldShow(instrument)) {
				addIfMissing(instrument,null);
				cleanupPlaceholders();
				notifyDataChanged();
			}
			break;
		}

		case MARKET_DATAHISTORY:
		case MARKET_DATA: {
			final Instrument2 instrument = portfolioEvent.getRecord().getRecordInstrument();

			if(shouldShow(instrument)) {
				// Active records are added as positions; inactive ones are removed from both the
				// combo and option sections, and empty headers are then dropped.
				boolean s = portfolioEvent.getRecord().isActive();
				if(s) {
					addPosition(instrument, portfolioEvent.getRecord().getPosition(),-1);
				} else {
					addIfMissing(instrument, null);
					cleanupPlaceholders();
				}
			}
			notifyDataChanged();
			break;
		}

		default:
			break;
		}

		// The excess cash header is refreshed after every event type.
		updateExcessCash();
            }
	}

	// accessors used by the helper classes of this package

	static ChangeListener accessPortfolioListener(ScannerPortfolioPresenter presenter) {
		// Package-level accessors let the helper classes reach private state and methods.
		return presenter.portfolioListener;
	}

	static ScannerListener accessListener(ScannerPortfolioPresenter presenter) {
		return presenter.listener;
	}

	static void accessNotifyDataChanged(ScannerPortfolioPresenter presenter) {
		presenter.notifyDataChanged();
	}

	static boolean accessObserving(ScannerPortfolioPresenter presenter) {
		return presenter.observing;
	}

	static boolean accessInsertRow(ScannerPortfolioPresenter presenter, Instrument2 instrument, Instrument2 owner, int section) {
		return presenter.insertRow(instrument, owner, section);
	}

	static ScanSection accessCurrentSection(ScannerPortfolioPresenter presenter) {
		return presenter.getCurrentSection();
	}

	static void accessRemoveOrphanedRows(ScannerPortfolioPresenter presenter) {
		presenter.removeOrphanedRows();
	}

	public static void setGate(String gate) {
		ScannerPortfolioPresenter.gate = gate;
	}

	public static String getGate() {
		return gate;
	}
}
