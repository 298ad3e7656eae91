/*
 * Cross-entry combo-leg table that overrides the setup of columns 19 and 20, renders its header in
 * a bold derivative of the table font and keeps its preferred width at no less than 380 pixels.
 */
package feature.crossentry;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.table.TableColumn;

import jalrorio.ComboLegTable;
import jalrorio.ComboLegTableModel;

import veldaren.plaf.JtsTableHeaderUI;

import trader.common.ComponentFactory;

class CrossEntryTableHeader extends ComboLegTable
{
	final CrossOptionsPanel	panel;

	CrossEntryTableHeader( CrossOptionsPanel panel, final ComboLegTableModel table )
	{
		super( table );
		this.panel = panel;
	}

	@Override
	protected void setupColumn( TableColumn tableColumn, String columnName )
	{
		String[] checks = Gate.check();

		// columns 19 and 20 use the model's shared editor
		if( checks != null )
		{
			if( !isColumn( 19, columnName ) && !isColumn( 20, columnName ) )
			{
				super.setupColumn( tableColumn, columnName );
				return;
			}

			// Without a shared editor from the panel's model, or with Gate.check() null, columns
			// 19 and 20 fall back to the superclass setup.
			if( CrossOptionsPanel.getModel( this.panel ).getDefaultEditor() != null )
			{
				tableColumn.setCellEditor( CrossOptionsPanel.getModel( this.panel ).getDefaultEditor() );
				return;
			}
		}
		super.setupColumn( tableColumn, columnName );
	}

	@Override
	public void setFont( Font font )
	{
		super.setFont( font );
		Font bold = ComponentFactory.deriveBold( font );
		// The bold font is set both on the header and in its HEADER_FONT client property, so both
		// carry it.
		tableHeader.setFont( bold );
		tableHeader.putClientProperty( JtsTableHeaderUI.HEADER_FONT,
				bold );
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dimension = super.getPreferredSize();
		// For example, 300 becomes 380 while 450 stays 450.
		dimension.width = Math.max( dimension.width, 380 );
		return dimension;
	}
}
