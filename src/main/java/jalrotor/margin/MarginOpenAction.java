/*
 * Toolbar action of the margin page that, when performed, opens the portfolio view for the current
 * account model through PortfolioUtils.
 */
package jalrotor.margin;

import ia.portfolio.PortfolioUtils;

import jalrotor.models.AccountModels;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * toolbar action of the margin page
 */
class MarginOpenAction extends TraderAction
{
    MarginOpenAction( MarginSection ms, TagDescription command)
    {
        super( command);
    }

    @Override
    public void perform( ActionEvent evt)
    {
        PortfolioUtils.open( null, AccountModels.current());
    }
}
