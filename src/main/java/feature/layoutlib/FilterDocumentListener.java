package feature.layoutlib;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import scanner.sidecar.vehicle.CrossButton;

/** Shows the search field's cross button only while there is text to clear. */
class FilterDocumentListener implements DocumentListener
{
    final LayoutSearchField field;
    final CrossButton button;

    FilterDocumentListener(LayoutSearchField aField, CrossButton aButton) {
        this.field = aField;
        this.button = aButton;
        button.setVisible(false);
    }

    private void update() {
        button.setVisible(!field.getFilterText().isEmpty());
    }

    @Override
    public void insertUpdate(DocumentEvent aEvent) { update(); }

    @Override
    public void removeUpdate(DocumentEvent aEvent) { update(); }

    @Override
    public void changedUpdate(DocumentEvent aEvent) { update(); }
}
