package portfolio;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ModelPosition;

import ji18n.Language;

/**
 * The menu of a model row: one item for each investment a single model can start (invest, divest,
 * reallocate), enabled when its bit (1 << ordinal) is set in the row's flags.
 */
class ModelPopupMenu {
    static final PortfolioPageModelsSupport$InvestmentType[] TYPES = {
        PortfolioPageModelsSupport$InvestmentType.SingleInvest,
        PortfolioPageModelsSupport$InvestmentType.SingleDivest,
        PortfolioPageModelsSupport$InvestmentType.Reallocate
    };

    private final PortfolioMainPanel panel;
    private final JPopupMenu menu = new JPopupMenu();
    private final Map<PortfolioPageModelsSupport$InvestmentType, JMenuItem> items = new EnumMap<>( PortfolioPageModelsSupport$InvestmentType.class);
    private ModelPosition position;

    ModelPopupMenu( PortfolioMainPanel panel, ModelPosition position, int flags) {
        this.panel = panel;
        for (PortfolioPageModelsSupport$InvestmentType type : TYPES) {
            JMenuItem item = new JMenuItem( Language.get( type.createOrderTag()));
            item.addActionListener( e -> this.panel.startInvestment( type, this.position));
            items.put( type, item);
            menu.add( item);
        }
        setPosition( position, flags);
    }

    static int flagOf( PortfolioPageModelsSupport$InvestmentType type) {
        return 1 << type.ordinal();
    }

    /** Points the menu at the model row; the items whose flags are not set are disabled. */
    void setPosition( ModelPosition position, int flags) {
        this.position = position;
        for (Map.Entry<PortfolioPageModelsSupport$InvestmentType, JMenuItem> entry : items.entrySet()) {
            entry.getValue().setEnabled( position != null && (flags & flagOf( entry.getKey())) != 0);
        }
    }

    JMenuItem item( PortfolioPageModelsSupport$InvestmentType type) {
        return items.get( type);
    }

    JPopupMenu popupMenu() {
        return menu;
    }
}
