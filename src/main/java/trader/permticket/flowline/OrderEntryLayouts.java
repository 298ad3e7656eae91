/*
 * Sets the column widths and column order of an order entry layout for a chosen mode. applyLayout
 * picks one of three configure methods by mode. Each one resets matching columns to the widths in
 * OrderColumns.DEFAULT_COLUMNS, applies fixed widths by column id, and ends with
 * configureCommonColumns, so the common widths win. applyLayout may then force allocation layouts
 * to width 20, copies each width into the initial width and, unless the layout has one of two
 * names, moves listed columns to the front. All work changes the passed layout in place, and
 * errors are only logged.
 */
package trader.permticket.flowline;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.OpenOrder;

import jcolumn.AdditionalParametersColumn;
import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.LayoutConstants;

import jutils.Log;

import trader.permticket.OrderEntryMode;

/**
 * Column layout configuration for the different OrderEntry modes.
 */
public class OrderEntryLayouts {

	private static final int MIN_COLUMN_WIDTH = 76;
	private static final int DEFAULT_COLUMN_WIDTH = 16;

	/**
	 * Returns the client singleton, which is read only for the two flags that decide whether
	 * column 3298 is added.
	 */
	private static ClientApp settings() {
		return ClientApp.getInstance();
	}

	private OrderEntryLayouts() {

	}

	/**
	 * Configure column widths and column order of a layout for the given mode.
	 * Errors are logged, not thrown.
	 * 
	 * @param mode      The OrderEntry mode
	 * @param layout    The layout from settings
	 * @param openOrder The order whose type decides some of the widths
	 */
	public static void applyLayout(OrderEntryMode mode, Layout layout, OpenOrder openOrder) {

		// Any exception lands in the catch and leaves the layout partly configured, including the
		// NullPointerException that a null mode raises in the switch.
		try {
			// Select configuration strategy based on mode
			Layout clientLayout;
			switch (mode) {
			case MODE_1_ORDER_ENTRY_SINGLE_SCREEN:
				// Standard screen uses regular widths (60/80/75/80)
				clientLayout = configureStandardLayout(layout);
				break;

			case MODE_2_ORDER_ENTRY_DUAL_SCREEN:
				// Order entry mode uses bigger widths (30/83/75/83)
				clientLayout = configureOrderLayout(layout, openOrder);
				break;

			case MODE_3_BUY_SELL_INTERACTIVE:
				// Buy-sell mode keeps the previous widths as saved widths
				clientLayout = configureLayoutPreservingWidths(layout, openOrder);
				break;

			case MODE_4_COMPLEX_MULTILINE_WINDOW:
				// Complex multiline also keeps the previous widths as saved widths
				clientLayout = configureLayoutPreservingWidths(layout, openOrder);
				break;

			case MODE_5_GENERIC_TICKET:
				// Generic ticket uses the order entry widths
				clientLayout = configureOrderLayout(layout, openOrder);
				break;

			// For any other mode the method leaves before touching widths or order.
			default:
				Log.warn("Unexpected mode:" + mode);
				return;
			}

			// Allocation layouts get the same width for every column
			if ("Order Entry Allocation".equals(clientLayout.getName()) || "Away Clearing Allocation".equals(clientLayout.getName())) {
				// This runs after the mode configuration, so 20 overrides every width set there,
				// and the loop below records 20 as the initial width too.
				for (Column column : clientLayout.getColumns()) {
					column.setWidth(20);
				}
			}

			// Record the configured widths as the initial widths
			for (Column column : clientLayout.getColumns()) {

				// This runs for every handled mode, so the initial width equals the final width,
				// allocation override included. configureStandardLayout records initial widths
				// earlier, but only this pass sees the allocation widths.
				column.setInitialWidth(column.getWidth());
			}

			// Extended order entry and Ext Cross keep their column order
			if ("Tmp Extended Order Entry".equals(clientLayout.getName()) || "Ext Cross Entry".equals(clientLayout.getName())) {
				// Returning here skips only the reordering; widths and initial widths are already
				// set.
				return;
			}

			// Only mode 3 uses the buy-sell order; mode 4, which shares its configure method, uses
			// the default order.
			int[] aidSqStd_ivCols = (mode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE) ? LayoutConstants.BUY_SELL_COLUMN_ORDER
					: LayoutConstants.DEFAULT_COLUMN_ORDER;

			// Move the listed columns to the front, in the listed order
			for (int iSqStd_iv = 0; iSqStd_iv < aidSqStd_ivCols.length; iSqStd_iv++) {
				// The target position is the loop index, not the count of columns found. So when a
				// listed id is absent, the next found column still goes to its own index; with ids
				// {a, b} and a missing, b moves to position 1.
				Column ivColumn = clientLayout.getColumns().findColumn(aidSqStd_ivCols[iSqStd_iv]);
				if (ivColumn != null) {
					clientLayout.getColumns().moveColumn(ivColumn, iSqStd_iv);
				}
			}
		} catch (Exception e) {
			Log.error(e);

		}

	}

	/**
	 * Configure standard screen layout (60/80/75/80)
	 */
	private static Layout configureStandardLayout(Layout layout) {

		// Columns with no entry in DEFAULT_COLUMNS keep whatever width the layout had before.
		for (Column column : layout.getColumns()) {
			Column defaultColumn = OrderColumns.DEFAULT_COLUMNS.findColumn(column.getId());
			if (defaultColumn != null) {
				column.setWidth(defaultColumn.getWidth());
			}

		}

		// Configure specific columns for standard screen
		Column col3210layout = layout.getColumn(3210);
		if (col3210layout != null) {
			col3210layout.setWidth(60);
		}

		Column col3220layout = layout.getColumn(3220);
		if (col3220layout != null) {
			col3220layout.setWidth(80);
		}

		Column col3230layout = layout.getColumn(3230);
		if (col3230layout != null) {
			col3230layout.setWidth(75);
		}

		Column col3240layout = layout.getColumn(3240);
		if (col3240layout != null) {
			col3240layout.setWidth(80);
		}

		Column col3130Layout = layout.getColumn(3130);
		if (col3130Layout != null) {
			col3130Layout.setWidth(65);
		}

		Column col3180Layout = layout.getColumn(3180);
		if (col3180Layout != null) {
			col3180Layout.setWidth(65);
		}

		Column col3900Layout = layout.getColumn(3900);
		if (col3900Layout != null) {
			col3900Layout.setWidth(50);
			// Only AdditionalParametersColumn instances get the parameter width of 16; any other
			// column type at id 3900 gets just width 50.
			if (col3900Layout instanceof AdditionalParametersColumn) {
				((AdditionalParametersColumn) col3900Layout).setParameterWidth(16);
			}
		}

		Column col3642Layout = layout.getColumn(3642);
		if (col3642Layout != null) {
			col3642Layout.setWidth(80);
		}

		Column col3190Layout = layout.getColumn(3190);
		if (col3190Layout != null) {
			col3190Layout.setWidth(90);
		}

		Column col3540Layout = layout.getColumn(3540);
		if (col3540Layout != null) {
			col3540Layout.setWidth(135);
		}
		// Configure commonly needed columns
		configureCommonColumns(layout);

		// Record the configured widths as the initial widths
		for (Column column : layout.getColumns()) {
			// applyLayout sets the initial widths again afterwards, so an allocation width change
			// replaces what is recorded here.
			column.setInitialWidth(column.getWidth());
		}
		return layout;
	}

	/**
	 * Configure order entry layout (30/83/75/83)
	 */
	private static Layout configureOrderLayout(Layout layout, OpenOrder openOrder) {

		// This is the same default reset as the standard layout, followed by other fixed widths
		// for the same ids. Ids 3540, 3190 and 3642 are not set here, so they keep their default
		// or previous widths.
		for (Column column : layout.getColumns()) {
			Column defaultColumn = OrderColumns.DEFAULT_COLUMNS.findColumn(column.getId());
			if (defaultColumn != null) {
				column.setWidth(defaultColumn.getWidth());
			}

		}

		Column col3210layout = layout.getColumn(3210);
		if (col3210layout != null) {
			col3210layout.setWidth(30);
		}

		Column col3220layout = layout.getColumn(3220);
		if (col3220layout != null) {
			// isAllocation is checked first, so getOrderType is consulted only for non-allocation
			// orders. An allocation gets 83, NARROW gets 80 and any other type gets 83.
			if (OpenOrder.isAllocation(openOrder)) {
				col3220layout.setWidth(83);
			} else {
				if (openOrder.getOrderType() == jibtypes.OrderType.NARROW) {
					col3220layout.setWidth(80);
				} else {
					col3220layout.setWidth(83);
				}
			}
		}

		Column col3230layout = layout.getColumn(3230);
		if (col3230layout != null) {
			col3230layout.setWidth(75);
		}

		Column col3240layout = layout.getColumn(3240);
		if (col3240layout != null) {
			if (OpenOrder.isAllocation(openOrder)) {
				col3240layout.setWidth(83);
			} else {
				if (openOrder.getOrderType() == jibtypes.OrderType.NARROW) {
					col3240layout.setWidth(80);
				} else {
					col3240layout.setWidth(83);
				}
			}
		}

		Column col3130Layout = layout.getColumn(3130);
		if (col3130Layout != null) {
			col3130Layout.setWidth(65);
		}

		Column col3180Layout = layout.getColumn(3180);
		if (col3180Layout != null) {
			col3180Layout.setWidth(58);
		}

		Column col3900Layout = layout.getColumn(3900);
		if (col3900Layout != null) {
			col3900Layout.setWidth(50);
			if (col3900Layout instanceof AdditionalParametersColumn) {
				((AdditionalParametersColumn) col3900Layout).setParameterWidth(16);
			}
		}

		// Configure commonly needed columns
		configureCommonColumns(layout);

		return layout;
	}

	/**
	 * Configure order entry layout and hand the widths the main columns had before
	 * on as their saved widths. Adds column 3298 when the settings enable it.
	 */
	private static Layout configureLayoutPreservingWidths(Layout layout, OpenOrder openOrder) {

		// The snapshot must be taken before the default reset in the same loop pass overwrites the
		// width. Because the map is keyed by id, a repeated id keeps the width of its last column.
		Map<Integer, Integer> mapSavedWidths = new HashMap<>();
		for (Column column : layout.getColumns()) {
			mapSavedWidths.put(column.getId(), column.getWidth());
			Column defaultColumn = OrderColumns.DEFAULT_COLUMNS.findColumn(column.getId());
			if (defaultColumn != null) {
				column.setWidth(defaultColumn.getWidth());
			}

		}

		Column col3210layout = layout.getColumn(3210);
		if (col3210layout != null) {
			col3210layout.setWidth(30);
		}

		Column col3220layout = layout.getColumn(3220);
		if (col3220layout != null) {
			if (OpenOrder.isAllocation(openOrder)) {
				col3220layout.setWidth(83);
			} else {
				if (openOrder.getOrderType() == jibtypes.OrderType.NARROW) {
					col3220layout.setWidth(80);
				} else {
					col3220layout.setWidth(83);
				}
			}
			Integer iQtyColWidth = mapSavedWidths.get(col3220layout.getId());
			// A missing snapshot entry becomes a saved width of 0. For example, a non-allocation,
			// non-NARROW 3220 column that was 95 wide before the call ends with width 83 and saved
			// width 95.
			col3220layout.setSavedWidth(iQtyColWidth == null ? 0 : iQtyColWidth);

		}

		Column col3230layout = layout.getColumn(3230);
		if (col3230layout != null) {
			col3230layout.setWidth(75);
		}

		Column col3240layout = layout.getColumn(3240);
		if (col3240layout != null) {
			if (OpenOrder.isAllocation(openOrder)) {
				col3240layout.setWidth(83);
			} else {
				if (openOrder.getOrderType() == jibtypes.OrderType.NARROW) {
					col3240layout.setWidth(80);
				} else {
					col3240layout.setWidth(83);
				}
			}
			Integer iAmtColWidth = mapSavedWidths.get(col3240layout.getId());
			col3240layout.setSavedWidth(iAmtColWidth == null ? 0 : iAmtColWidth);

		}

		Column col3130Layout = layout.getColumn(3130);
		if (col3130Layout != null) {
			col3130Layout.setWidth(65);
			Integer iTifColWidth = mapSavedWidths.get(col3130Layout.getId());
			col3130Layout.setSavedWidth(iTifColWidth == null ? 0 : iTifColWidth);
		}

		// Id 3065 is set only in this method, getting width 80 and its earlier width as saved
		// width.
		Column col3065Layout = layout.getColumn(3065);
		if (col3065Layout != null) {
			col3065Layout.setWidth(80);
			Integer iTag92ColWidth = mapSavedWidths.get(col3065Layout.getId());
			col3065Layout.setSavedWidth(iTag92ColWidth == null ? 0 : iTag92ColWidth);
		}

		Column col3180Layout = layout.getColumn(3180);
		if (col3180Layout != null) {
			col3180Layout.setWidth(58);
		}

		Column col3298Layout = layout.getColumn(3298);

		// Either flag is enough, and the TAS flag is read only when the trade id flag is off. A
		// column added here has no snapshot entry and gets no saved width.
		if (col3298Layout == null) {
			// Add column 3298 at the front when the settings enable it
			if (settings().isTradeIdEnabled()) {
				layout.getColumns().addColumn(3298, 0);
				col3298Layout = layout.getColumn(3298);
			} else {
				boolean isEnabledTAS = settings().isTasEnabled();
				if (isEnabledTAS) {
					layout.getColumns().addColumn(3298, 0);
					col3298Layout = layout.getColumn(3298);
				}
			}
		}

		// Width 50 applies whether 3298 already existed or was just added. It is inserted at index
		// 0, but the reordering in applyLayout runs afterwards and can shift it.
		if (col3298Layout != null) {
			col3298Layout.setWidth(50);
		}

		Column col3900Layout = layout.getColumn(3900);
		if (col3900Layout != null) {
			col3900Layout.setWidth(50);
			if (col3900Layout instanceof AdditionalParametersColumn) {
				((AdditionalParametersColumn) col3900Layout).setParameterWidth(16);
			}
		}

		// Configure commonly needed columns
		configureCommonColumns(layout);

		return layout;
	}

	/**
	 * Configure columns needed across different modes
	 */
	private static void configureCommonColumns(Layout layout) {
		// Each configure method calls this last, so these widths override both the DEFAULT_COLUMNS
		// reset and the mode widths for these ids.
		Column col3570Layout = layout.getColumn(3570);
		if (col3570Layout != null) {
			col3570Layout.setWidth(81);
		}
		Column col3600Layout = layout.getColumn(3600);
		if (col3600Layout != null) {
			col3600Layout.setWidth(76);
		}

		Column col3680Layout = layout.getColumn(3680);
		if (col3680Layout != null) {
			col3680Layout.setWidth(76);
		}

		Column col3641Layout = layout.getColumn(3641);
		if (col3641Layout != null) {
			col3641Layout.setWidth(84);
		}

		Column col3645Layout = layout.getColumn(3645);
		if (col3645Layout != null) {
			col3645Layout.setWidth(76);
		}

		Column col3462Layout = layout.getColumn(3462);
		if (col3462Layout != null) {
			col3462Layout.setWidth(76);
		}

		Column col3490Layout = layout.getColumn(3490);
		if (col3490Layout != null) {
			col3490Layout.setWidth(76);
		}

		Column col3845Layout = layout.getColumn(3845);
		if (col3845Layout != null) {
			col3845Layout.setWidth(76);
		}
	}

}
