package feature.pb.data;

import feature.partitions.InvestorList;

import jutils.async.Callback;

/**
 * The portfolio builder's data: the investors it knows and the templates of each account.
 */
public class PortfolioBuilderData {
    private final InvestorList partitions = new InvestorList();
    private final AccountTemplates accountTemplates = new AccountTemplates();

    public InvestorList getPartitions() {
        return partitions;
    }

    public AccountTemplates getAccountTemplates() {
        return accountTemplates;
    }

    /** Hands the template to the callback once it is ready to run: the data holds it whole. */
    public void prepareTemplate(BacktestingToolTemplate template, Callback<BacktestingToolTemplate> callback) {
        callback.execute(template);
    }
}
