package jcolumn.graphic;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.VolumeFormatType;
import jclient.CellStyler;
import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.MarketDataUnit;
import jclient.record.PositionVolume;

import jcolumn.ButtonAction;
import jcolumn.CellColoringProvider;
import jcolumn.ColumnDefaults;
import jcolumn.DoubleSourceVolumeColumn;
import jcolumn.DynamicColorControl;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

/**
 * Draws the row's volume as a cylinder filled to the volume's remainder within a 10000 bucket,
 * measured in half buckets.
 */
public class VolumeSpinnerColumn extends DoubleSourceVolumeColumn implements CellColoringProvider, OverlineSource, ButtonAction, DynamicColorControl {
	private static final int VOLUME_BUCKET = 10000;
	private static final int HALF_VOLUME_BUCKET = VOLUME_BUCKET / 2;

	private static final List<MarketDataUnit> VOLUME_UNITS = listOf(
	        MarketDataUnit.VOLUME,
	        MarketDataUnit.REALTIME_VOLUME
	);
	/**
	 * When true, applyCellStyle resets the colours instead of colouring by volume.
	 */
	private boolean m_prohibitDynamicColors = false;

	@Override
	public IColumn.CellColoringRule getColoringRule( Object item) {
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

	@Override
	public OverlineDataType getOverlineDataType() {
		return OverlineDataType.MARKET_DATA;
	}

	@Override
	public boolean isProhibitDynamicColors() {
		return m_prohibitDynamicColors;
	}

	@Override
	public void setProhibitDynamicColors( boolean prohibit) {
		m_prohibitDynamicColors = prohibit;
	}

	public VolumeSpinnerColumn() {
		super( 503, 1277, ColumnDefaults.GRAPHIC);
	}

	@Override
	public void initialize( ClientApp app, Layout layout, int id) {
		super.initialize( app, layout, 503);
		m_title = Language.get( "Volume_Spinner");
		m_tooltip = Language.get( "Volume_Spinner_Tip");
	}

	@Override
	public void applyCellStyle( Position position, boolean selected, Component component) {
		// get the quote for the row
		OptionQuote call = getQuote( position);
		boolean unavailable = OptionQuote.isNull( call);
		// Rows without a quote keep whatever colours the component already has.
		if (unavailable) {
			return;
		}
		if (!m_prohibitDynamicColors) {
			// get the volume record for the row
			PositionVolume pos = call.getPositionVolume( position.getId());

			long eodVolume = pos.getVolume();
			long volume = call.getVolume();
			Color bg = null;
			if (eodVolume > 0) {
				// a volume difference of 10000 or more is shown light gray, a smaller one blue
				long delta = volume - eodVolume;
				bg = (delta < VOLUME_BUCKET) ? Color.blue : Color.lightGray;
			} else {
				// set cell background color to blue
				bg = Color.blue;
			}
			applyBackground( component, bg);
			applyForeground( component, m_layout.getForegroundColor());
		} else {
			resetColors( component);
		}
	}

	@Override
	protected Object getValue( Position position, VolumeFormatType format) {
		// get the quote for the row
		OptionQuote call = getQuote( position);
		boolean unavailable = OptionQuote.isNull( call);
		if (unavailable) {
			return null;
		}
		// take the volume from the primary source, else from the volume record if there is one
		double volume = usePrimarySource() ? call.getVolume() : call.hasPositionVolume() ? call.getPositionVolume( position.getId()).getVolume() : 0D;
		// A zero volume gives no cell value, so the cell stays empty and sorts as
		// Double.MAX_VALUE. The secondary source with no volume record also yields zero.
		if (volume == 0) {
			// if the volume is 0, then return null
			return null;
		}
		// keep only the part of the volume within the current bucket
		volume = volume % VOLUME_BUCKET;
		double half = HALF_VOLUME_BUCKET;
		// scale the remainder to half buckets
		return new PriceRange( (volume / half) - 1D, volume / half);
	}

	@Override
	public TableCellRenderer createRenderer( BranchFlags branch) {
		return CylinderRenderer.RENDERER;
	}

	@Override
	public void renderCell( BranchFlags branch, Object value, Component component, boolean selected, boolean focus) {
		super.renderCell( branch, value, component, selected, focus);
		// Expects the value to be a Position and the component to be the CylinderRenderer from
		// createRenderer.
		Position pos = (Position)value;
		// fill the cylinder with the cell value
		( (CylinderRenderer)component).data( (PriceRange)getCellValue( pos));
		// apply the row's cell style
		CellStyler.apply( pos, component);
	}

	@Override
	public Object getSortValue( Position position) {
		PriceRange value = (PriceRange)getCellValue( position);
		// rows without a value sort as Double.MAX_VALUE
		return value != null ? value : Double.valueOf( Double.MAX_VALUE);
	}

	@Override
	protected double getNumericValue( Position position) {
		return Double.MAX_VALUE;
	}

	@Override
	public List<MarketDataUnit> getMarketDataUnits() {
		// The same shared list is returned to every caller.
		return VOLUME_UNITS;
	}
}
