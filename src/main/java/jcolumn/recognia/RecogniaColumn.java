package jcolumn.recognia;

import feature.recognia.RecogniaData;

import feature.ssoserver.SsoAction;

import torlerel.BasicTick;
import torlerel.GenericTick;

import java.util.Comparator;

import jclient.OptionQuote;
import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.SortableColumn;
import jcolumn.SsoColumn;
import jcolumn.TickerColumn;
import jcolumn.sort.SortSpec;

import jtable.basic.IColumn.CellDelayDataNotifyRule;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineColumn;

import jutils.Log;

import trader.common.tag.TagDescription;

/**
 * Base for the Recognia table columns. Subclasses choose which signal field is shown and sorted.
 * Display, sorting, the comparator and the active state all depend on the shared static order flag
 * below.
 */
public abstract class RecogniaColumn extends TickerColumn implements SortableColumn, OverlineColumn, SsoColumn {

	private static final 	BasicTick[] 			sources = {GenericTick.RECOGNIA};
	/**
	 * Transient, so it is null after deserialization. It is rebuilt on the next forward-order
	 * comparator request.
	 */
	protected transient 	Comparator<Position> 	cachedComparator;
				
					
    /**
     * Returns null when the eligibility check leaves nothing to fetch. When Log.current() is
     * non-null, this call writes the shared order flag back as it read it, so the next caller
     * sees the same order.
     */
    protected static RecogniaData fetchRecognia(Position position) {
    	boolean forward = isForward();
		RecogniaData recognia = null;
		OptionQuote quote = getOptionQuote(position);
		boolean eligible = OptionQuote.isEligible(quote);
    	if (forward)
    		eligible = eligible && RecogniaData.isEnabled();		// forward order only fetches when the quote check passes and the feature is enabled
    	if (eligible)
    		recognia = quote.getRecognia();
    
    	if (Log.current()!=null)
    		setReverseOrder(!forward);
    
		return recognia;
	}
    
	@Override public BasicTick [] getSources() {return sources;}

	@Override public CellDelayDataNotifyRule getCellDelayNotifyRule(Object notifyData) { return CellDelayDataNotifyRule.DO_NOT_NOTIFY; }

	@Override public OverlineDataType getOverlineDataType() {return OverlineDataType.RECOGNIA_PROVIDER;}

	@Override public boolean isProviderActive() {return RecogniaData.isActive();}

	/** provider state */
	@Override public boolean isRecogniaActive() {
		boolean forward = isForward();
		boolean active = isProviderActive();
		if (forward)
			active = isProviderActive();
		return active;
	}
	
	/** represents a recognia data column */
	public RecogniaColumn(int symbolType, int symbolTypeShort, TagDescription tag, TagDescription tagShort, TagDescription tagTooltip) {
		super(symbolType, symbolTypeShort, ColumnDefaults.DEFAULT_WIDTH_P);
		setTitle(tag.getLabel());
		setShortTitle(tagShort.getLabel());
		setTooltip(tagTooltip.getLabel());
	}
	
	protected abstract Object extractValue(RecogniaData recognia);
	
	protected abstract Comparable getSortKey(Position position);

	/**
	 * In forward order this yields the extracted display value, or null when there is no data.
	 */
	@Override public Object getCellValue(Position row) {
		boolean reverseOrder = getReverseOrder();
		Object value = null;
		RecogniaData recognia = fetchRecognia(row);
		if (!reverseOrder) {
			if (recognia != null)
				value = extractValue(recognia);
		} else
			value = (recognia != null) ? extractValue(recognia) : null;		// in reverse order the extracted value is returned too
		return value;
	}
	
	/** string for sso display */
	@Override public String getSsoKey() {return SsoAction.getDisplayName(RecogniaData.getInstance().getSsoName());}
			
	/**
	 * In forward order the comparator is built once and cached, but only while the feature is
	 * enabled; until then null is returned. Reverse order returns whatever is cached, possibly
	 * null.
	 */
	@Override public Comparator<Position> getComparator(SortSpec sortSpec) {
		boolean forward = isForward();
		Comparator<Position> result = cachedComparator;
		if (forward) {
			if (cachedComparator == null) {
				if (RecogniaData.isEnabled()) {
					result = new RecogniaColumnComparator(this);
					cachedComparator = result;
				}
			}
			result = cachedComparator;
		}

		return result;
	}
	
	/**
	 * Shared by every column instance. fetchRecognia writes it back unchanged.
	 */
	private static boolean reverseOrder = false;
	public static void setReverseOrder(boolean reverse) {reverseOrder = reverse;}
	public static boolean getReverseOrder() {return reverseOrder;}
	
	/** get the boolean whether each column is forward or reverse */
	public static boolean isForward() {
		boolean forward = true;
		if (getReverseOrder())
			forward = false;
		return forward;
	}
}
