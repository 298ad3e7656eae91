/*
 * Extends the combo-leg model with two per-row index arrays, copied from the order's ComboLegInfo,
 * that back columns 19 and 20. getValueAt turns an index into display text through
 * OpenCloseCells.format, setValueAt maps edited text back to an index via
 * ProgressIndicator.indexOf, and isCellEditable loads ProgressIndicator.CHOICES into one shared
 * EditableCombo, which defaultEditor wraps and getDefaultEditor exposes.
 */
package feature.crossentry;

import javax.swing.DefaultCellEditor;

import jclient.OpenOrder;

import jalrorio.ComboLeg;
import jalrorio.ComboLegTableModel;
import jalrorio.OpenCloseCells;
import jalrorio.ProgressIndicator;

import jfix.FixOpenClose;
import jfix.SecurityType;

import veldaren.EditableCombo;

class CrossEntryTableModel extends ComboLegTableModel
{
	private EditableCombo<String> editor;
	private DefaultCellEditor defaultEditor;
	public DefaultCellEditor getDefaultEditor() {
		return defaultEditor;
	}
	private final int[] primaryIndexes;
	private final int[] secondaryIndexes;

	final CrossOptionsPanel owner;

	CrossEntryTableModel( CrossOptionsPanel panel, OpenOrder order )
	{
		super( null, order, ComboLegTableModel.createColumns( false, order, 2048, false ) );
		this.owner = panel;

		String[] checks = Gate.check();

		jalrorio.order.ComboLegInfo info = order.getComboLegInfo();

		// The arrays are sized from ComboLegInfo once; a row at or beyond those lengths makes
		// reads and writes of columns 19 and 20 fail with ArrayIndexOutOfBoundsException.
		this.primaryIndexes = new int[info.getPrimaryIndexes().length];

		this.secondaryIndexes = new int[info.getSecondaryIndexes().length];

		int i = 0;
		while( i < info.getPrimaryIndexes().length )
		{
			this.primaryIndexes[i] = info.getPrimaryIndexes()[i];
			++i;
			if( checks == null )
				break;
		}

		if( checks != null )
			i = 0;

		while( i < info.getSecondaryIndexes().length )
		{
			this.secondaryIndexes[i] = info.getSecondaryIndexes()[i];
			++i;
			if( checks == null )
				return;
		}
		// One combo and its cell editor serve both open/close columns; isCellEditable refills the
		// combo before each edit.
		this.editor = new EditableCombo<>();
		this.defaultEditor = new DefaultCellEditor( this.editor );
	}

	@Override
	public boolean isSortable()
	{
		return false;
	}

	@Override
	public boolean isFilterable()
	{
		return false;
	}

	@Override
	public void finishEditing()
	{
		// Commits any edit still open in the owner's table through stopCellEditing, so the typed
		// value reaches setValueAt.
		String[] checks = Gate.check();
		boolean isEditing = CrossOptionsPanel.getTable(this.owner).isEditing();
		if( checks != null )
			if( isEditing )
				CrossOptionsPanel.getTable(this.owner).getCellEditor().stopCellEditing();
	}

	@Override
	public Object getValueAt( int row, int column )
	{
		String[] checks = Gate.check();

		boolean matches = isColumn( column, 19 );

		if( checks != null )
		{
			if( matches )
			{
				ComboLeg comboLeg = getLeg( row );

				// Column 19 combines the primary index with the leg's security type, value and
				// action and the order's open/close character.
				return OpenCloseCells.format( this.primaryIndexes[row],
						comboLeg
						.getSecType(),
						comboLeg.getValue( getDisplayContext() ),
						getOrder()
						.getOpenCloseChar(),
						comboLeg
						.getAction() );
			}
			matches = isColumn( column, 20 );
		}

		if( matches )
		{
			ComboLeg comboLeg = getLeg( row );

			FixOpenClose price = getOrder()
					.getDetails()
					.getOpenClose();
			if( checks == null )
				return price;

			// Column 20 is formatted only when the order's FixOpenClose is valid, using the first
			// character of its code; otherwise the superclass value is shown.
			if( FixOpenClose.isValid( price ) )
			{
				return OpenCloseCells.format( this.secondaryIndexes[row],
						comboLeg
						.getSecType(),
						comboLeg.getValue( getDisplayContext() ),
						getOrder()
						.getDetails()
						.getOpenClose()
						.getCode()
						.charAt
						( 0 ),
						comboLeg
						.getAction() );
			}
		}

		return super.getValueAt( row,
				column );
	}

	@Override
	public void setValueAt( Object value, int row, int column )
	{
		String[] checks = Gate.check();

		boolean matches = isColumn( column, 19 );

		if( checks != null )
		{
			if( matches )
			{
				// Null or empty input, as when a cell is cleared, stores index 3; any other text
				// is normalized and looked up in ProgressIndicator.
				if( value == null )
					this.primaryIndexes[row] = 3;
				else if( value.toString().length() == 0 )
					this.primaryIndexes[row] = 3;
				else
					this.primaryIndexes[row] = ProgressIndicator.indexOf( OpenCloseCells.normalize( value.toString() ) );

				// The change is announced before the superclass stores the value, and column 19
				// returns here so the value is not stored twice.
				fireTableDataChanged();
				super.setValueAt( value, row, column );
				return;
			}
			matches = isColumn( column, 20 );
		}

		if( matches )
		{
			if( checks != null )
			{
				if( value == null )
					this.secondaryIndexes[row] = 3;
				else if( value.toString().length() == 0 )
					this.secondaryIndexes[row] = 3;
				else
					this.secondaryIndexes[row] = ProgressIndicator.indexOf( OpenCloseCells.normalize( value.toString() ) );
			}
			else
				this.secondaryIndexes[row] = ProgressIndicator.indexOf( value.toString() );

			fireTableDataChanged();
		}

		super.setValueAt( value, row, column );
	}

	@Override
	public boolean isCellEditable( int row, int column )
	{
		String[] checks = Gate.check();

		ComboLeg comboLeg = getLeg( row );

		// Null legs and legs of SecurityType.NON_EDITABLE are never editable.
		if( checks != null )
			if( comboLeg == null )
				return false;

		if( comboLeg.getSecType() != SecurityType.NON_EDITABLE )
		{
			boolean matches = isColumn( column, 19 );
			if( checks == null )
				return matches;

			if( matches )
			{
				// Refilling the shared combo here loads the choices each time JTable asks whether
				// a column 19 or 20 cell may be edited, which it does before starting an edit.
				OpenCloseCells
				.fillEditor( ProgressIndicator.CHOICES,
						this.editor );
				return true;
			}

			if( isColumn( column, 20 ) )
			{
				OpenCloseCells
				.fillEditor( ProgressIndicator.CHOICES,
						this.editor );
				return true;
			}
		}
		return false;
	}

}
