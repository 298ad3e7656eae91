package pelbetec.order;

import javax.swing.JComboBox;

import trader.order.Unit;

/** A choice of the units a price can be given in, starting at the given unit. */
public class UnitCombo extends JComboBox<Unit> {
    private static final long serialVersionUID = 1L;

    public UnitCombo(Unit initial) {
        super(Unit.CHOICES);
        setUnit(initial);
    }

    public Unit unit() {
        return (Unit) getSelectedItem();
    }

    public void setUnit(Unit unit) {
        setSelectedItem(unit);
    }
}
