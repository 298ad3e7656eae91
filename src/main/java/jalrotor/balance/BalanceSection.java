package jalrotor.balance;

import feature.ui.SectionInsets;

import jalrotor.PortfolioType;
import jalrotor.base.AccountModel;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.ComponentFactory;

/**
 * The Balances section of the account window: the balance amounts of the account, for the
 * portfolio whose tab is selected.
 */
public class BalanceSection extends GuardUtils<AccountModel>
{
    private static final String TITLE = "Balances";

    private PortfolioType m_portfolioType = PortfolioType.IB;

    public BalanceSection( IContentProvider uiManager)
    {
        super( uiManager, new AccountModel( uiManager, "Balance Table", new BalanceDataProvider( ClientApp.instance()),
                AccountModel.DEFAULT_COLUMNS));
        contentFrame = new AccountTableView( this, TITLE, Language.get( "Balances"), null,
                ComponentFactory.forModel( m_model), SectionInsets.DEFAULT_STYLE);
        registerModel( m_model);
        adjustUnitsColm( m_model, contentFrame);
    }

    public PortfolioType getPortfolioType()
    {
        return m_portfolioType;
    }

    /** The selected tab's portfolio; the table's rows are read again for it. */
    public void setPortfolioType( PortfolioType portfolioType)
    {
        if (portfolioType != m_portfolioType)
        {
            m_portfolioType = portfolioType;
            m_model.getSummaryModel().reset();
            m_model.getSummaryModel().loadAccount( ClientApp.instance().currentAccount());
        }
    }
}
