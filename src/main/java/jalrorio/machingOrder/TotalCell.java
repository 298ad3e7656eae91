/*
 * Renders a segment row's total cell as "0/" followed by its total in the combo contract's
 * quantity format, centred and never highlighted.
 */
package jalrorio.machingOrder;

class TotalCell implements HtmlCell {
    
    final SegmentRow segment;
    
    TotalCell(SegmentRow segment) {
        this.segment = segment;
    }

    @Override
    public boolean isHighlighted() { return false; }

    @Override
    public String getAlign() { return "center"; }
    
    @Override
    public String toString() {
        return "0"+ "/" + segment.owner.getComboOrder().getContract().getFormats().getQuantityFormat().format(segment.total);

    }
}
