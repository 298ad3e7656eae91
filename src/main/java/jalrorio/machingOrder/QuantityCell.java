/*
 * Renders one leg of a segment row as sizes/(sizes + filled), where the second figure is the leg's
 * target size from the combo ratio. While the guard state is non-zero, the cell is highlighted
 * when filled is 0.
 */
package jalrorio.machingOrder;

class QuantityCell implements HtmlCell {
    
    final SegmentRow segment;
    final int index;
    
    QuantityCell(SegmentRow segment, int index) {
        this.segment = segment;
        this.index = index;
    }
    
    @Override
    public boolean isHighlighted() { 
    	int nst = MatchingOrderManager.getState();
    	int val = segment.filled[index];
    	if (nst != 0) {
    		val = val == 0 ? 1 : 0;
    	}
        return (val & 1) != 0;
    }

    @Override
    public String getAlign() { return "center"; }


    @Override
    public String toString() {
        return String.valueOf(segment.sizes[index])
                + "/" + String.valueOf(segment.sizes[index] + segment.filled[index]);
    }
}
