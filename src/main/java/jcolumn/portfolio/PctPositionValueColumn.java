/*
 * Shows each position's value as a percentage of net liquidation value. The value comes from one
 * of three places: the target value for target rows, the position value column for cash rows, or
 * the rule result for other instruments. computePctValue converts it to base currency and divides
 * it by the account's or the portfolio's net liquidation. Double.MAX_VALUE marks a missing value
 * and passes unchanged through every computePct step. Tooltips show an HTML table of market value
 * beside its percentage of the sleeve, of all models and of net liquidation. Group totals are
 * delegated to PositionValueColumn.computeGroupValue.
 */
package jcolumn.portfolio;

import feature.evrule.RuleResult;
import feature.selector.Selector;
import feature.selector.Selectors;

import jalrotor.AccountValueColumn;
import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.AccountGroupRow;
import jclient.GroupRow;
import jclient.Instrument;
import jclient.PortfolioRow;
import jclient.SleeveRow;
import jclient.SummaryGroupRow;
import jclient.TableFrame;
import jclient.ValueColumn;
import jclient.page.grouping.GroupingColumn;

import jcolumn.Layout;
import jcolumn.SectionPositionColumn;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.RowList;
import jtable.basic.TextRenderer;
import jtable.row.RowUtil;

import jutils.Colors;
import jutils.Util;

import portfolio.NetLiqTable;
import portfolio.asset.AssetRow;

import trader.common.tag.TagType;
import trader.rebalance.portfolio.TargetRow;

public class PctPositionValueColumn  extends SectionPositionColumn implements AccountValueColumn, GroupingColumn{

	private static final ValueColumn valueColumn = new PositionValueColumn();
	

	public PctPositionValueColumn()
	{
		super(93, 1206);
		
		m_alignment = JLabel.RIGHT;
		m_width = 90;
		m_header = Language.get("Pct_Market_Value");
		m_tooltip = Language.get("Postion_Value_Pct_Tip");  
	}
	
	@Override
	public void setColumnLayout(TableFrame frame, Layout layout, int position) {
		// The requested position is ignored, so the layout always uses 93, the same value passed
		// to the super constructor.
		super.setColumnLayout(frame, layout, 93);
	}

	@Override
	public Selector getSelector()	{
		return Selectors.POSITION_VALUE;
	}
	
	@Override
	public void prepareRenderer( GroupRow row, boolean isSelected, Component renderer) {
		// The parameter is already typed GroupRow, so only a null row fails this test and returns
		// before any styling.
		if (!(row instanceof AccountGroupRow || row instanceof SummaryGroupRow || row instanceof GroupRow))
			return;
		PositionValueColumn.applyRowStyle( row, renderer);

		super.prepareRenderer(row, isSelected, renderer);
	}

	@Override
	public String getTooltip(BasicTable column)	{
		return column instanceof NetLiqTable
		?	Language.get("Postion_Value_NLV_Pct_Tip")
		:	super.getTooltip(column);
	}

	@Override
	public boolean isPercentBased()	{
		return true;
	}	
	
	@Override
	public Object getCellValue(PortfolioRow row)
	{
		// The value is already a percentage from computePctValue. When it is the missing sentinel,
		// the cell shows the rule-pending tag, but only for a defined, rule-eligible instrument
		// whose account has a rule.
		double value = getPositionValue( row, false ); 
		if (Util.isValid(value) )  
			return formatValue( row, value );  

		Instrument instr = row.getInstrument();
		if ( Instrument.isUndefined( instr ))
			return null;
		if ( !instr.isRuleEligible() )
			return null;
		return getRuleEngine().hasRule( instr, getRuleKey( (Object) row )) 
			?	TagType.RULE_PENDING.getText(): null;
	}	

	/** The engine whose rules give the values of rule eligible instruments. */
	protected PositionValueColumn.RuleEngine getRuleEngine() {
		return PositionValueColumn.getRuleEngine();
	}

	/** Rules are defined per account, so the key of a portfolio row is its account. */
	protected Object getRuleKey(Object row) {
		return row instanceof PortfolioRow ? ((PortfolioRow) row).getAccountSpec() : null;
	}

	@Override
	protected String formatValue( PortfolioRow row, double value)
	{
		return Util.formatPct( value );
	}	

	@Override
	protected double getPositionValue(PortfolioRow row, boolean isAggregated) {
		return computePctValue(row);
	}
	
	static double computePctValue(PortfolioRow row)	{
		double value = Double.MAX_VALUE;
		
		// set when the value is taken from the position value column, which is in base currency
		boolean isPct = false;
		// Target values are stored in base currency, so they are converted into the row currency
		// here and converted back to base in computePct.
		if (row instanceof TargetRow) {
			value = getPortfolio().getAccountSummary().fromBase( 
				((TargetRow)row).getTargetValue(), 
				row.getCurrency());
		} else
		{
			// A cash instrument skips the rule lookup, and its value is filled in only if the row
			// is also a cash row. A cash instrument on any other row keeps the missing sentinel.
			boolean computeThem = Instrument.isCash(row.getInstrument());
			if (!computeThem)
			{
				RuleResult rule = PositionValueColumn.getRuleResult(row);

				if (rule == null)
					value = Double.MAX_VALUE;
				else if ( rule.isExcluded() )
					value = Double.MAX_VALUE;
				else
				{
					value = rule.getValue();
				}
			}
			
			if (computeThem)
				computeThem = RowUtil.isCashRow(row);

			if (computeThem)
			{
				isPct = true;
				// Cash values are read from the position value column, which is in base currency,
				// so isPct makes computePct convert from the base currency instead of the row
				// currency.
				value = row.getValue(valueColumn, true);
			}
		}
		
		// An account group row is measured against its own account's net liquidation; every other
		// row is measured against the whole portfolio summary.
		double denom = row instanceof AccountGroupRow 
			?	((AccountGroupRow)row).getAccountData().getNetLiquidation()
			:	getPortfolio().getAccountSummary().getNetLiquidation();		

		return computePct(value, denom, isPct 
			?	getPortfolio().getAccountSummary().getBaseCurrency()
			:	row.getCurrency());
	}	

	private static double computePct(double value, double totalMarketValue, String currency)
	{
		// A null currency cannot be converted, so the result becomes the missing sentinel.
		if (currency == null)
			value = Double.MAX_VALUE;
		else
			value =  getPortfolio().getAccountSummary().toBase(value, currency);				
			
		return computePct( value, totalMarketValue );
	}	

	private static double computePct(double value, double totalMarketValue)	{
		// Example: a base value of 2500 against a net liquidation of 50000 gives 2500 * 100 /
		// 50000 = 5.0. A zero denominator gives the sentinel rather than dividing by zero.
		if (value == Double.MAX_VALUE )  
			return value;  
		return totalMarketValue == 0 
		?	Double.MAX_VALUE
		:	(value * 100) / totalMarketValue;
	}	

	/**
	 * Expresses a value as a percentage of another row's position value, with both converted to
	 * base. For example, 300 against a sleeve worth 1200 gives 25. A null row, a missing value or
	 * a zero row value gives the sentinel.
	 */
	private static double computePctForRow(double value, PortfolioRow row, String currency) {		
		double noAdj = Double.MAX_VALUE;
		if (row == null)
			return noAdj;
		double dfDenom = getPortfolio().getAccountSummary().toBase(value, currency);
		double rowDenom = getPortfolio().getAccountSummary().toBase( row.getValue( valueColumn, true ), row.getCurrency() );

		return dfDenom == Double.MAX_VALUE 
		|| !Util.isNonZero( rowDenom )
		?	noAdj
		:	dfDenom / rowDenom * 100;
	}

	@Override
	protected boolean isAggregate() {
		return false;
	}
	
	@Override
	public void renderCell(PortfolioRow row, boolean isSelected, Component renderer) {
		super.renderCell(row, isSelected, renderer);
		Instrument instr = row.getInstrument();
		// Undefined, cash and closed rows keep their default colour. Other rows are greyed when
		// not tradable: the underlying's tradability decides for instruments that have one, and
		// the instrument's own contract details decide otherwise.
		if (Instrument.isUndefined(instr) || Instrument.isCash(instr) || row.isClosed())
			return;
		if (!instr.hasUnderlying() && !instr.getContractDetails().isTradable()
		||	instr.hasUnderlying() && !instr.getUnderlying().isTradable())
			renderer.setForeground( Colors.INACTIVE_FOREGROUND );
	}

	@Override
	public String getTooltipText( BasicTable column, Object value, MouseEvent evt)	{
		PortfolioRow row = (PortfolioRow)value;
		// The checks run in a fixed order: an unallocated sleeve, then a rule exclusion with its
		// reason, then a generic exclusion, then summary groups. Only a row passing all of them
		// gets the value table.
		if (row.isSleeve() && ((SleeveRow)row).isUnallocated() )
			return TagType.NOT_APPLICABLE.getText();
		RuleResult rule = PositionValueColumn.getRuleResult( row );
		if (rule != null && rule.isExcluded())
		{
			String synopsis = rule.getReason().getText();
			if (Util.isNotEmpty( synopsis ))
				return synopsis;
		}
		if (PositionValueColumn.isExcluded( row ))
			return TagType.EXCLUDED.getText();

		if (row instanceof GroupRow && ((GroupRow)row).isSummary())
			return TagType.NOT_APPLICABLE.getText();

		String tooltip = buildTooltipHtml( column, row );
		return Util.isNotEmpty( tooltip )  
							? tooltip  
							: null;
	}
	
	public static String buildTooltipHtml(BasicTable column, PortfolioRow row) {
		String tooltip = null;
		if (RowUtil.isPositionRow(row))
		{
			// The table model is cast to RowUtil so that sleeve and model rows can be found by
			// name.
			RowUtil r = (RowUtil) row.getTable().getModel();
			double value;
			// The value is picked the same way as in computePctValue, except that asset rows also
			// read the position value column. An excluded rule stores its reason as the tooltip
			// and leaves the value missing, so no table is built.
			if (Instrument.isCash(row.getInstrument()) || row instanceof AssetRow)
				value = row.getValue(valueColumn, true);
			else
			{
				RuleResult rule = PositionValueColumn.getRuleResult(row);
				if (rule == null)
					value = Double.MAX_VALUE;
				else if (rule.isExcluded())
				{
					tooltip = rule.getReason().getText();
					value = Double.MAX_VALUE;
				}
				else
					value = rule.getValue();
			}
			if (value != Double.MAX_VALUE)
			{
				double accountPct = Double.MAX_VALUE, modelPct = Double.MAX_VALUE;
				double pct = computePct(value, getTotalValue(row), row.getCurrency());
				AccountSpec account = row.getAccountSpec();
				boolean hasSleeve = account != null && account.isModelAccount();
				if (hasSleeve)
				{
					// A core account is compared with the row named "Core", and other model
					// accounts with the row named after the account. The sleeve percentage is
					// skipped when the row is that sleeve itself, and only non-core accounts get
					// the all-models percentage.
					PortfolioRow sleeve = r.findRow( account.isCore() ? "Core" : account.getName() );

					if (sleeve != row)
						accountPct = computePctForRow( value, sleeve, row.getCurrency());
					if (!account.isCore())
						modelPct = computePctForRow( value, r.findRow("Models Root Row"), row.getCurrency());
				}
				String sleeveTip = column instanceof NetLiqTable
				?	Language.get("Total_Net_Liq")
				:	Language.get("Account");
				// Each percentage header and its cell are added under the same sentinel test, so
				// the header row and the value row always have matching columns.
				tooltip = "<html><table>" +
					"<tr><th>" + Language.get("Market_Value")
					+ "</th>"	+
					(accountPct != Double.MAX_VALUE ? "<th>" + Language.format("Pct_of", new String[]{ account.getName()} ) + "</th>" : "")
					+ (modelPct != Double.MAX_VALUE	? "<th>" + Language.format("Pct_of", new String[]{ Language.get("All_Models")} ) + "</th>" : "")
					+(pct != Double.MAX_VALUE	?  "<th>" + Language.format("Pct_of", new String[]{ sleeveTip} ) + "</th>" : "")
					+ "</tr><tr><td>" + 
					Util.formatAmount( value )
					+ "</td>"
					+ (accountPct != Double.MAX_VALUE ? "<td>" +	Util.format( accountPct, Util.PCT_FORMAT) + "</td>" : "")
					+ (modelPct != Double.MAX_VALUE ? "<td>" +	Util.format( modelPct, Util.PCT_FORMAT) + "</td>" : "")
					+ (pct != Double.MAX_VALUE ? "<td>" +	Util.format(pct, Util.PCT_FORMAT) + "</td>" : "")
					+ "</tr></table></html>";
			}
		}

		// Without a table, the tooltip falls back to an exclusion reason from the rule result.
		if (Util.isEmpty( tooltip) )
		{
			RuleResult ruleresult = PositionValueColumn.getRuleResult(row);
			if (ruleresult != null 
			&&	ruleresult.isExcluded())
				tooltip = ruleresult.getReason().getText();
		}
		return tooltip;
	}	

	@Override
	public void initComponent(SleeveRow h, Component renderer )	{
		h.decorate( renderer );
	}

	@Override
	public double getValueOf(SleeveRow h )	{
		return h.getSleeveValue();
	}

	@Override
	public TableCellRenderer getRenderer(BasicTable column)	{
	
		return TextRenderer.INSTANCE;
	}

	@Override
	public double computeValueUnsupported(GroupRow group, RowList<PortfolioRow> rows, boolean current) {
		// Group values must go through the net-liquidation-based computeValue. This path reports
		// an error and returns the sentinel.
		Util.reportError( "Unexpected call - must use NLV-based interface");
		return Double.MAX_VALUE; 
	}

	@Override
	public double computeValue(GroupRow group, RowList<PortfolioRow> rows, boolean current, boolean checkNaW) {
		return PositionValueColumn.computeGroupValue(this, group, rows, checkNaW);
	}
	
	 @Override
	public void renderValue(BasicTable column, Object value, Component renderer, boolean isSelected, boolean hasFocus)
	 {
		 super.renderValue(column, value, renderer, isSelected, hasFocus);
		 PositionValueColumn.applyRowStyle(value, renderer);
	 }

	 /**
	  * Uses the same denominator choice as computePctValue, so the tooltip percentage matches the
	  * cell.
	  */
	 private static double getTotalValue(PortfolioRow r)	{
		 return r instanceof AccountGroupRow 
		 ?	((AccountGroupRow)r).getAccountData().getNetLiquidation()
		 :	getPortfolio().getAccountSummary().getNetLiquidation();
	}
}
