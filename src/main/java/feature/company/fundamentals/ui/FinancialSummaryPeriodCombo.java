/*
 * Combo box for picking the financial summary chart period, drawn in a dark style: white text on
 * black, a dark gray selection, the default font and no border. Its model holds QUARTERS_24 then
 * MONTHS_12. DefaultComboBoxModel selects the first element added, so 24 quarters starts out
 * selected.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.types.FinancialSummaryChartPeriod;
import feature.font.Fonts;

import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;

import veldaren.ComboColors;
import veldaren.StyledComboBox;

/**
 * Combobox and its logic used in financial summary chart to select the period for chart.
 */
class FinancialSummaryPeriodCombo extends StyledComboBox<FinancialSummaryChartPeriod> implements ComboColors
{
	
	/**
     * Constructor.
     */
    private FinancialSummaryPeriodCombo() 
    {
    	DefaultComboBoxModel model = new DefaultComboBoxModel();
		setModel(model);
		model.addElement(FinancialSummaryChartPeriod.QUARTERS_24);
		model.addElement(FinancialSummaryChartPeriod.MONTHS_12);
		
    }

	@Override
	public Font getComboFont()
	{
		return Fonts.defaultFont();
	}

	@Override
	public Color getSelectionForeground()
	{
		return Color.WHITE;
	}

	@Override
	public Color getListBackground()
	{
		return Color.BLACK;
	}

	@Override
	public Color getSelectionBackground()
	{
		return Color.DARK_GRAY;
	}

	@Override
	public Color getListForeground()
	{
		return Color.WHITE;
	}

	@Override
	public boolean isDarkStyle()
	{
		return true;
	}

	@Override
	protected boolean showsBorder()
	{
		return false;
	}

	/**
	 * The access argument is ignored; this constructor only delegates to the private one.
	 */
	FinancialSummaryPeriodCombo(PeriodComboAccess access)
	{
		this();
	}
}
