/*
 * Autocompletes the clearing controller's text field by case-insensitive prefix matching. In row
 * mode it matches against row names, otherwise against item status text. A match copies the
 * matched item into the controller's account target and reselects column 0 of the selected table
 * row, all inside a selection-guard adjusting window. When reached through lookup, a match also
 * sets the list filter to the typed prefix. Moving the caret away from the end narrows the filter
 * to the text before the caret.
 */
package feature.clearing;

import feature.orderentry.AutoCompleteHandler;

import java.util.ArrayList;

import jutils.Log;

public class AutoCompleteField extends AutoCompleteHandler {
    private ClearingController getModel() {
        return (ClearingController)getOwner();
    }

    public AutoCompleteField(ClearingController controller) {
        super(controller);
        setAutoCompleteEnabled(true);
        setStrictMode(true);
        setSelectOnFocus(true);
    }

    protected boolean acceptsInput(String input) {
        boolean acceptInput = true;
        // Outside active autocomplete or without focus every input is accepted; otherwise empty
        // input passes and other text needs a match. The check calls findMatch, which still copies
        // the account and selects the cell, only without touching the filter.
        if (getModel().isAutoCompleteActive() && getModel().getTextField().hasFocus()) {
            acceptInput = Log.isEmpty(input);
            if (!acceptInput) {
                acceptInput = findMatch(input, false) != null;
            }
        }
        return acceptInput;
    }

    @Override
    protected void handleEnter() {
        complete();
    }

    protected String matchInput(String input) {
        return findMatch(input, true);
    }

    private String findMatch(String input, boolean change) {
        // Without focus or during a list update the input comes back unchanged, which acceptsInput
        // counts as a match.
        if (!getModel().getTextField().hasFocus()) {
            return input;
        } else if (getModel().getListModel().isUpdating()) {
            return input;
        } else if (!(Log.isNotEmpty(input))) {
            // Clearing the field also copies the empty item into the account target.
            ClearingUtils.copyAccount(getModel().getAccountTarget(), ClearingItem.EMPTY);
            return input;
        }
        // Upper-casing both sides makes the match case-insensitive; e.g. "ab" matches a row named
        // "ABC1" and returns "ABC1".
        final String inputValue = input.toUpperCase();
        if ( getModel().isRowMode() ) {
            for (ClearingRow row : getModel().getListModel().getRows()) {
                String rr = row.getName();
                if (rr.toUpperCase().startsWith(inputValue)) {
                    ClearingItem indexToShow = getModel().getListModel().itemFor(row);
                    getModel().getSelectionGuard().setAdjusting(true);
                    ClearingUtils.copyAccount(getModel().getAccountTarget(), indexToShow);
                    getModel().getTable().selectCell(getModel().getTable().getSelectedRow(), 0);
                    if (change) {
                        getModel().getListModel().setFilter(inputValue);
                    }
                    getModel().getSelectionGuard().setAdjusting(false);
                    return rr;
                }
            }
        }
        else {
            ArrayList<ClearingItem> statuses = getModel().getListModel().getItems();
            for (int i = 0; statuses != null && i < statuses.size(); ++i) {
                ClearingItem status = statuses.get(i);
                String statusText = status.describeStatus();
                if (statusText.toUpperCase().startsWith(inputValue)) {
                    getModel().getSelectionGuard().setAdjusting(true);
                    ClearingUtils.copyAccount(getModel().getAccountTarget(), status);
                    getModel().getTable().selectCell(getModel().getTable().getSelectedRow(), 0);
                    if (change) {
                        getModel().getListModel().setFilter(inputValue);
                    }
                    getModel().getSelectionGuard().setAdjusting(false);
                    return statusText;
                }
            }
        }
        // No candidate starts with the input, so null makes acceptsInput reject it.
        return null;
    }

    @Override
    protected void caretMoved(int pos) {
        super.caretMoved(pos);
        // With the caret at the end the filter is left alone; e.g. text "ABC" with the caret at 1
        // filters by "A".
        if (pos != getModel().getTextField().getText().length()) {
            getModel().getListModel().setFilter(getModel().getTextField().getText().substring(0, pos));
        }
    }

    protected void handleSelection(String selected) {
    }

    protected String formatValue(String value) {
        return value;
    }

    @Override
    protected boolean matches(String candidate, String prefix) {
        // Null on either side never matches.
        if (candidate == null || prefix == null) {
            return false;
        }
        return candidate.toUpperCase().startsWith(prefix.toUpperCase());
    }

    @Override
    protected void onSelected(Object obj) {
        handleSelection((String)obj);
    }

    @Override
    protected Object lookup(String value) {
        return matchInput(value);
    }

    @Override
    protected String toDisplayString(Object obj) {
        return formatValue((String)obj);
    }
}
