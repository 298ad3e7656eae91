/*
 * When its model changes, copies the model's value into the ContractSearchConfiguration as its
 * filter and reapplies the panel's current filter text.
 */
package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.TextValidator;
import belvalio.ContractSearchConfiguration;

class SearchConfigListener implements ChangeListener {

    final SearchPanel owner;
    final ContractSearchConfiguration configuration;

    SearchConfigListener(final SearchPanel owner, final ContractSearchConfiguration configuration) {
        this.owner = owner;
        this.configuration = configuration;
    }
    @Override
    public void stateChanged(final ChangeEvent e) {
        final int[] flags = BaseDialog.flags();
        // The configuration is updated even when the text then fails validation, so only
        // reapplying the filter is skipped.
        configuration.setFilter(SearchPanel.getConfigModel(owner).getValue());
        // The filter is reapplied only when TextValidator accepts the current text.
        if (flags != null && !TextValidator.isValid(SearchPanel.getFilter(owner).current())) {
            return;
        }
        owner.applyFilter(SearchPanel.getFilter(owner).current());
    }
}
