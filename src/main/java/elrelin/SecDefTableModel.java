/*
 * Table model that shows BatchDefinition rows under a mutable list of ColumnIdEnum columns and
 * styles the components its cells are rendered with. Each cell value comes from the definition's
 * getValue with the showExpiry flag, and the exchange column adds the primary exchange. Titles
 * come from language text, except for expiry-like columns, whose title depends on showExpiry. With
 * token data present, inserting an existing id or removing an absent one does nothing; other
 * changes fire a structure change. styleCell sets the background from the definition's mode,
 * blends in the selection and sets label alignment and padding.
 */
package elrelin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import ji18n.Language;
import jtable.layout.ColumnHeaderProvider;
import veldaren.plaf.LookAndFeelSettings;
import trader.common.ComponentFactory;
import trader.common.exp2ltd.Ltd;
import twslaunch.jutils.ColorUtils;

public class SecDefTableModel extends AbstractTableModel implements ColumnHeaderProvider,
		FrozenValues {
	/**
	 * Five pixels of empty space on the right, shared by all cells and used between a
	 * right-aligned column and a following left-aligned one.
	 */
	private static final Border RIGHT_PADDING_BORDER = BorderFactory
			.createEmptyBorder(0, 0, 0, 5);

	protected static final String SEPARATOR = "_";

	//\-------------------------------------------------------------------------------------------------------

	private final ColumnList                   columns;
	/**
	 * Stored as passed, so the row count and values follow whatever this list holds when the table
	 * reads it.
	 */
	private final AbstractDefinitionList<BatchDefinition>  rows;
	/**
	 * Used only by renameHeader, which does nothing while it is null.
	 */
	private JTable table;
	/**
	 * Passed to every getValue call and to titleFor; the setter fires no event, so visible cells
	 * and titles pick up a change only when they are next read.
	 */
	private boolean showExpiry;
	//\-------------------------------------------------------------------------------------------------------

	public ColumnList getColumns() {
		return columns;
	}

	//\-------------------------------------------------------------------------------------------------------

	public BatchDefinition getRow(int rowIndex) {
		return rows.get(rowIndex);
	}

	//\-------------------------------------------------------------------------------------------------------

	public boolean isShowExpiry() {
		return showExpiry;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public void setShowExpiry(boolean showExpiry) {
		this.showExpiry = showExpiry;
	}

	//\-------------------------------------------------------------------------------------------------------

	
	public SecDefTableModel(
			ColumnList columns,
			AbstractDefinitionList rows,
			boolean showExpiry) {
		this.columns = columns;
		this.rows = rows;
		this.showExpiry = showExpiry;
	}

	//\-------------------------------------------------------------------------------------------------------

	@Override
	public void addColumn(ColumnIdEnum columnId) {
		// Appends by inserting at the current size.
		insertColumn(columnId, columns.size());
	}

	//\-------------------------------------------------------------------------------------------------------

	@Override
	public void insertColumn(ColumnIdEnum columnId, int index) {
		boolean logged;

		logged = BatchDefinition.getTokens() != null;

		int existingColIdx;

		// -1 when the id is not in the list yet.
		existingColIdx = columns.indexOf(columnId);

		if (logged) {
			// Duplicate ids are ignored, so with token data present each column id appears at most
			// once.
			if (existingColIdx >= 0) {
				return;
			}

			// Append when the index is out of range
			if (index >= 0 && index <= columns.size()) {
				// Example with 4 columns: index 2 inserts before the third column, index 4
				// appends, and index 7 or -1 also appends through the else branch.
				columns.add(index, columnId);
			} else {
				columns.add(columnId);
			}
		} else {
			columns.add(index, columnId);
		}

		// A structure change tells listening tables to rebuild their columns and headers from this
		// model.
		fireTableStructureChanged();
	}

	//\-------------------------------------------------------------------------------------------------------

	@Override
	public void removeColumn(ColumnIdEnum columnId) {
		boolean logged;
		int existingColIdx;

		logged = BatchDefinition.getTokens() != null;
		existingColIdx = columns.indexOf(columnId);

		if (logged) {
			// Removing an id that is not present does nothing and fires no event.
			if (existingColIdx < 0) {
				return;
			}
			columns.remove(existingColIdx);
			fireTableStructureChanged();
		}
	}

	//\-------------------------------------------------------------------------------------------------------


	@Override
	public int getRowCount() {
		return rows.size();
	}

	//\-------------------------------------------------------------------------------------------------------
	@Override
	public int getColumnCount() {
		return columns.size();
	}

	//\-------------------------------------------------------------------------------------------------------


	@Override
	public String getColumnName(int columnIndex) {
		return getColumnTitle((ColumnIdEnum) columns.get(columnIndex));
	}

	//\-------------------------------------------------------------------------------------------------------

	
	@Override
	public String getColumnTitle(ColumnIdEnum columnId) {
        return titleFor(columnId, showExpiry);
    }

    //\-------------------------------------------------------------------------------------------------------
    
	public static String titleFor(ColumnIdEnum columnId, boolean showExpiry) {
        boolean logged = BatchDefinition.getTokens() != null;
        // baseTitle resolves the column's title tag through Language, so titles follow the active
        // language.
        String colTitle = baseTitle(columnId);
        boolean ltd = columnId.isExpiryish();
        
        if (logged) {
        	if (!ltd) {
        		return colTitle;
        	}
        	// Expiry-like columns get their title from Ltd with the flag inverted, e.g. showExpiry
        	// true gives Ltd.of(false); other columns have already returned their base title.
        	ltd = !showExpiry;
        }
        
        colTitle = Ltd.of(ltd).getTitle();
        return colTitle;
    }

    //\-------------------------------------------------------------------------------------------------------
    
    public static String baseTitle(ColumnIdEnum columnId) {
        return Language.getText(columnId.titleTag());
    }

    //\-------------------------------------------------------------------------------------------------------
    
    @Override
    public void renameHeader(String name1, String name2) {
        boolean
                logged;
        boolean
                check;
        
        logged = BatchDefinition.getTokens() != null;
        // name1 is the new header value and name2 is the current one it replaces; an empty name1
        // changes nothing.
        check = jutils.Log.isNotEmpty(name1);
        
        if (logged) {
        	if (!check) {
        		return;
        	}
			// check is reused: it now holds whether the old and new names are equal, in which case
			// there is nothing to rename.
			check = jutils.Log.areEqual(name1, name2);
        }

        if (check || table == null) {
			return;
        }
        // Only the first header, in view order, whose value equals name2 is renamed, and then the
        // header is resized and repainted; e.g. with two columns titled "Bid" only the leftmost
        // changes.
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn col = table.getColumnModel().getColumn(i);
            
            if (logged && !jutils.Log.areEqual(col.getHeaderValue(), (Object) name2)) {
            	continue;
            }
            col.setHeaderValue(name1);
            table.getTableHeader().resizeAndRepaint();
            return;
        }
    }

    //\-------------------------------------------------------------------------------------------------------
    
    public static String formatExchangeName(String exchange, String primaryExchange) {
        boolean logged      = BatchDefinition.getTokens() != null;

        if (logged) {
            // Empty exchanges and IDEALPRO come back unchanged. Otherwise a non-empty primary
            // exchange is trimmed, loses one trailing comma and is added in parentheses, e.g.
            // "EX1" with " EX2," gives "EX1 (EX2)".
            if (jutils.Log.isNotEmpty(exchange) && !"IDEALPRO".equals(exchange)) {
				if (jutils.Log.isNotEmpty(primaryExchange)) {
					String primary = primaryExchange.trim();
					if (primary.endsWith(",")) {
						primary = primary.substring(0, primary.length() - 1);
					}
					return exchange + " ("+ primary +')';
				}
            }
            return exchange;
        }

        return exchange;
    }

    //\-------------------------------------------------------------------------------------------------------
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        boolean logged          = BatchDefinition.getTokens() != null;

        // With token data present isEvenRow is a bounds check, so an out-of-range row yields null
        // instead of an exception.
        if (logged && !isEvenRow(rowIndex)) {
            return null;
        }

        final BatchDefinition def      = getRow(rowIndex);
        
        final ColumnIdEnum      columnId;

        if (logged) {
            // A column index beyond the column list is logged as a warning and shown as an empty
            // cell.
            if (columns.size() <= columnIndex) {
                jutils.Log.warn("Issues finding column index:"+ columnIndex +" for:"+ def +" in "+columns);
                return null;
            }
            columnId = (ColumnIdEnum) columns.get(columnIndex);
        } else {
            return  null;
        }

		// A null definition in the row list yields a null value.
		Object value = def == null ? null : def.getValue(
				columnId, showExpiry);

		// The exchange column also shows the primary exchange
		if (columnId == ColumnIdEnum.EXCHANGE && def != null) {
			// The value is cast to String, so getValue must return a String or null for EXCHANGE.
			value = formatExchangeName((String) value, def.getPrimaryExchange());
		}
		return value;
    }

    // \-------------------------------------------------------------------------------------------------------
    
    public ColumnIdEnum getColumnId(int columnIndex) {
        // The cast requires that the column list holds only ColumnIdEnum values.
        return (ColumnIdEnum) columns.get(columnIndex);
    }
    
    //\-------------------------------------------------------------------------------------------------------
    
    public void decorateCell(int rowIndex, int columnIndex, int nextColumnIndex, boolean isSelected, Component c) {
        // A nextColumnIndex at or past the column count, such as the renderer's Integer.MAX_VALUE,
        // gives a null next column, so no right padding is applied.
        styleCell(isSelected, c, getRow(rowIndex), getColumnId(columnIndex),
            nextColumnIndex < getColumnCount() ? getColumnId(nextColumnIndex) : null);
    }

    //\-------------------------------------------------------------------------------------------------------
    
    public static void styleCell(boolean isSelected, Component cellRenderer, BatchDefinition definition, ColumnIdEnum columnId, ColumnIdEnum nextColumnId) {

        boolean logged = BatchDefinition.getTokens() != null;
        boolean isLabel;
        // par is the background mode compared below: mode 0 takes the UIManager color
        // SecDefModel.backgroundMode0 and any other mode takes backgroundMode1.
        int
                par = 0;
        // definition is dereferenced here and below without a null check, so callers must pass
        // one. A highlighted exchange gets an emphasized font.
        if (columnId == ColumnIdEnum.EXCHANGE && definition.isExchangeHighlighted()) {
            cellRenderer.setFont(ComponentFactory.emphasize(cellRenderer.getFont()));
        }

        // Set backgroundcolor
        //\-------------------------------------------------------------------------------------------------------
        cellRenderer.setBackground(definition.getBackgroundMode() == par ?
            UIManager.getColor("SecDefModel.backgroundMode0") : UIManager
                .getColor("SecDefModel.backgroundMode1"));

        //\-------------------------------------------------------------------------------------------------------
        // Mark selected rows
        //\-------------------------------------------------------------------------------------------------------

        isLabel = isSelected;

        if (logged) {

            if (isSelected) {
                // The look-and-feel selection color is blended into the row background with a
                // weight of 0.35.
                Color sc = LookAndFeelSettings.getInstance().getSelectionColor();
                cellRenderer.setBackground(ColorUtils.blend(
                    cellRenderer.getBackground(), sc, 0.35f));
            }

            // The steps below need a JLabel; other components get only the background and the
            // font.
            isLabel = cellRenderer instanceof JLabel;
        }

        if (!isLabel) {
            return;
        }

        JLabel lbl = (JLabel) cellRenderer;

        if (logged) {
            // Alignment is set on every call because the same label serves all columns.
            lbl.setHorizontalAlignment(columnId.alignment());

            // Right padding between a right aligned column and a left aligned one
            if (columnId.alignment() == SwingConstants.RIGHT
                    && nextColumnId != null
                    && nextColumnId.alignment() == SwingConstants.LEFT) {
                lbl.setBorder(RIGHT_PADDING_BORDER);
                // Returns early so that the reset below doesn't clear the padding border.
                return;
            }
        }

        // Clears any padding border left on the shared label by a previously styled cell.
        lbl.setBorder(null);
    }

    //\-------------------------------------------------------------------------------------------------------

    public boolean isEvenRow(int rowIndex) {
        // With token data present, this only checks that the index is valid, e.g. with 3 rows: -1
        // gives false, 2 gives true and 3 gives false.
        boolean logged = BatchDefinition.getTokens() != null;

        if (logged) {
            if (rowIndex < 0) {
                return false;
            }
            return rowIndex < getRowCount();
        }
        return (rowIndex & 1) != 0;
    }

    // \-------------------------------------------------------------------------------------------------------

	@Override
	public String getColumnHeader(int column) {
		// The header text for ColumnHeaderProvider is the same column title.
		return getColumnName(column);
	}

    //\-------------------------------------------------------------------------------------------------------

    /** As styleCell of a definition, for the definition of the instrument; one without a definition is left as it is. */
    public static void styleCell(boolean isSelected, Component cellRenderer, jclient.Instrument2 instrument, ColumnIdEnum columnId, ColumnIdEnum nextColumnId) {
        if (instrument != null && instrument.getDefinition() != null) {
            styleCell(isSelected, cellRenderer, instrument.getDefinition(), columnId, nextColumnId);
        }
    }
}
