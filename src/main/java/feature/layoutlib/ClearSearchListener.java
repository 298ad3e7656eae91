package feature.layoutlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The search field's cross button: clears the search text. */
class ClearSearchListener implements ActionListener
{
    final LayoutSearchField field;

    ClearSearchListener(LayoutSearchField aField) {
        this.field = aField;
    }

    @Override
    public void actionPerformed(ActionEvent aEvent) {
        field.setFilterText("");
        LayoutSearchField.refreshColors(field);
    }
}
