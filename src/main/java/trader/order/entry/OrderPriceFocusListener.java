/*
 * When the price field loses focus, the size spinner's range is reset from the row. The first
 * bound, held in maxSize, is the row's second value if it is a Number, otherwise the order's
 * minimum quantity. The second bound is the row's component value read for the order's contract,
 * or Double.MAX_VALUE when that is not a Number, so a null second value and a minimum of 100 give
 * setRange(100, Double.MAX_VALUE).
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OrderPriceFocusListener extends FocusAdapter {

	final SizeLimitRow row;
	final AlgorithmWindow container;

	OrderPriceFocusListener(AlgorithmWindow container, SizeLimitRow row) {
		this.container = container;
		this.row = row;
	}

	@Override
	public void focusLost(FocusEvent event) {
        final SizeSpinnerOwner owner = container.getPanel( ).getSizeSpinnerOwner( );

        final double minSize = container.getOrder( ).getAttributes( ).getMinimumQuantity( );
        Object value = row.getValue2( );
        final double maxSize = (value instanceof Number)? ((Number) value).doubleValue( ) : minSize;
        value = row.readComponentValue( container.getOrder( ).getContract( ), true );
        if (value instanceof Number ) 
        	owner.setRange( maxSize, ((Number) value).doubleValue( ) );
        else
        	owner.setRange( maxSize, Double.MAX_VALUE );
	}

}
