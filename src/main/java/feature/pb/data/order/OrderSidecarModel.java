package feature.pb.data.order;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.InvestmentType;
import feature.pb.data.SidecarModel;

/**
 * What an orders sidecar shows: the orders of a template for an account, of one investment type.
 */
public abstract class OrderSidecarModel extends SidecarModel {
    private final InvestmentType investmentType;
    private String accountName;

    protected OrderSidecarModel(BacktestingToolTemplate template, String templateName, InvestmentType investmentType) {
        super(template, templateName);
        this.investmentType = investmentType;
    }

    public InvestmentType getInvestmentType() {
        return investmentType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
