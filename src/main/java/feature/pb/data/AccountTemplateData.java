package feature.pb.data;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates that are invested in an account.
 */
public class AccountTemplateData {
    private final AccountSpec account;
    private final List<BacktestingToolTemplate> templates;

    public AccountTemplateData(AccountSpec account, List<BacktestingToolTemplate> templates) {
        this.account = account;
        this.templates = new ArrayList<BacktestingToolTemplate>(templates);
    }

    public AccountSpec getAccount() {
        return account;
    }

    public List<BacktestingToolTemplate> getTemplates() {
        return templates;
    }
}
