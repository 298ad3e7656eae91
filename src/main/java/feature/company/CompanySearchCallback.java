package feature.company;

import elrelin.DialogView;

import jutils.BaseMessage;

/**
 * Receives what a company search returns: a matching contract, a status that ends the search, or
 * the definitions to choose from, which are shown as a DialogView shows them.
 */
public interface CompanySearchCallback extends DialogView {

    void onResult(BaseMessage result);

    void onStatus(Object source, String message);
}
