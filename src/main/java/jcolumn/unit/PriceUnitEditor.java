package jcolumn.unit;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.border.Border;

import jcolumn.model.HotListItem;

import trader.common.document.FilteredDocument;

import veldaren.JTSCombo;

/**
 * The editor of a price unit cell: a combo of hot-list prices inside the cell's border. Picking
 * or typing a price and leaving the combo stops editing on the owning cell.
 */
public class PriceUnitEditor extends JPanel {

    /** The cell that owns this editor. */
    final PriceUnitCell cell;

    private final JTSCombo<HotListItem> combo = new JTSCombo<HotListItem>();
    private final FilteredDocument position;

    public PriceUnitEditor(PriceUnitCell cell, Border border, FilteredDocument position) {
        super(new BorderLayout());
        this.cell = cell;
        this.position = position;
        if (border != null) {
            setBorder(border);
        }
        add(combo, BorderLayout.CENTER);
    }

    static JTSCombo<HotListItem> comboOf(PriceUnitEditor trade) {
        return trade.combo;
    }

    public FilteredDocument getPosition() {
        return position;
    }

    /** The text typed or picked in the combo. */
    public Object getValue() {
        return combo.getText();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (combo != null) {
            combo.setFont(font);
        }
    }
}
