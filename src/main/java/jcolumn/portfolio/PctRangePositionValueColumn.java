/*
 * Shows a percentage range in each portfolio row. Model group rows show their own value as a
 * percentage. The total row shows position value divided by gross value. Every other row shows a
 * "min-max" text built from two helper columns tied to this column. Rendering is done in
 * prepareRenderer, and getPositionValue only reports an error.
 */
package jcolumn.portfolio;

import feature.selector.Selector;
import feature.selector.Selectors;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.GroupRow;
import jclient.ModelGroupRow;
import jclient.PortfolioRow;
import jclient.PortfolioTotalRow;
import jclient.SleeveRow;
import jclient.TableFrame;
import jclient.ValueColumn;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

import jtable.basic.IColumn;

import jutils.Util;

public class PctRangePositionValueColumn  extends SectionPositionColumn {

	private static final PositionValueColumn valueColumn = new PositionValueColumn();
	

	public PctRangePositionValueColumn()
	{
		super(130, 1206);
		
		m_alignment = JLabel.RIGHT;
		m_header = Language.get("Pct_Market_Value");
		m_tooltip = Language.get("Postion_Value_Pct_Tip");  
		m_width = 140;
	}
	
	@Override
	public void setColumnLayout(TableFrame frame, Layout layout, int position) {
		// The position argument is ignored; the layout always uses 130, matching the super
		// constructor.
		super.setColumnLayout(frame, layout, 130);
	}

	@Override
	public Selector getSelector() {
		return Selectors.POSITION_VALUE;
	}

	@Override
	public void initComponent(SleeveRow h, Component renderer )	{
		h.decorate( renderer );
	}

	@Override
	public Object getCellValue(PortfolioRow row) {
		// Only model group rows have a cell value; other rows return an empty string.
		return ((row instanceof ModelGroupRow)
		? Util.formatPct(row.getValue(this, true))
		:  	"");
	}

	@Override
	public void prepareRenderer(GroupRow row, boolean isSelected, Component renderer) {
		String value;
		if (row instanceof ModelGroupRow)
			value = Util.formatPct( row.getValue(this, false));
		else if (row instanceof PortfolioTotalRow)
		{
			// Example: a position value of 30000 against a gross value of 120000 shows 25. An
			// invalid value or a zero gross value leaves the text null.
			double a = row.getValue(valueColumn, false);
			double dfDenom = getPortfolio().getAccountSummary().getGrossValue();
			value = Util.isValid( a ) && !Util.isZero( dfDenom )
			? Util.formatPct( a / dfDenom * 100)
			: null;
		}
		else
			value = Util.formatPct( row.getValue( MIN_COLUMN, false)) + "-" + Util.formatPct( row.getValue( MAX_COLUMN, false));
		// The text is computed first but applied only when the renderer is a JLabel.
		if (!(renderer instanceof JLabel)) return; 
		JLabel label = (JLabel)renderer;
		label.setHorizontalAlignment(getHorizontalAlignment());
		label.setText(value);
	}

	@Override
	protected boolean isAggregate() {
		return false;
	}

	@Override
	public IColumn.CellDelayDataNotifyRule getNotifyRule( Object ob)
	{
		return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
	}
	
	@Override
	protected double getPositionValue(PortfolioRow row, boolean isAggregated) {

		Util.reportError("This method should not be called");
		return Double.MAX_VALUE;
	}

	/**
	 * Both helper columns receive this column, and prepareRenderer reads the two ends of the range
	 * from them.
	 */
	private final ValueColumn MIN_COLUMN =  new RangeMinColumn(this);
	private final ValueColumn MAX_COLUMN = new RangeMaxColumn(this);
	
	@Override
	public double getValueOf(SleeveRow h )	{
		return h.getSleeveValue();
	}
	
	@Override
	public void renderCell( PortfolioRow row, boolean isSelected, Component renderer) {
			// Only the foreground colour is set here; super.renderCell is not called.
			applyForeground( renderer, getForegroundColor() );
	}


}
