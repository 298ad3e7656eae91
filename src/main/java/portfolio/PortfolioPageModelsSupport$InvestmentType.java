/*
 * Lists the investment actions, each with a divest flag, an order source and its own configuration
 * support object. Multi and single variants share the same source and config support class, so
 * createOrderTag and inputHintTag treat them alike.
 */
package portfolio;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

import trader.common.tag.TagDescription;
import trader.order.OrderSource;

/**
 * Investment types with their order source and configuration support.
 */
public enum PortfolioPageModelsSupport$InvestmentType {
    /**
     * Each constant builds its own config support instance, so two constants never share one.
     */
    MultiInvest( 
        false,
        OrderSource.INVEST,
        new InvestmentConfig(null)
    ),
    
    MultiDivest(
        true, 
        OrderSource.DIVEST,
        new DivestConfigSupport(null)
    ),
    
    Reallocate( 
        false, 
        OrderSource.REALLOCATE, 
        new ReallocateConfigSupport()
    ),
    
    SingleInvest( 
        false,
        OrderSource.INVEST,
        new InvestmentConfig(null)
    ),
    
    SingleDivest(
        true, 
        OrderSource.DIVEST,
        new DivestConfigSupport(null)
    );

    private final boolean m_divest;
    private final OrderSource m_source;
    private final InvestmentConfigSupport m_configSupport;

    public boolean divest() {
        return m_divest;
    }

    public OrderSource source() {
        return m_source;
    }

    private PortfolioPageModelsSupport$InvestmentType( boolean divest, OrderSource source, InvestmentConfigSupport configSupport) {
        m_divest = divest;
        m_source = source;
        m_configSupport = configSupport;
    }

    /**
     * Add configuration setting components to the given form
     */
    private void addConfiguration( JPanel p, ActionListener l) {
        m_configSupport.addConfiguration( p, l);
    }

    String createOrderTag() {
        // Maps the source to an order-creation tag key: REALLOCATE and DIVEST get their own keys,
        // and any other source, such as INVEST, gets the investment key.
        if (source() == OrderSource.REALLOCATE) {
            return "Create_Reallocation_Orders";
        } else if (source() == OrderSource.DIVEST) {
            return "Create_Divestment_Orders";
        } else {
            return "Create_Investment_Orders";
        }
    }

    public TagDescription inputHintTag() {
        // Delegates to this constant's config support, so the hint depends on its support class,
        // not on the multi or single variant.
        return m_configSupport.inputHintTag();
    }
}
