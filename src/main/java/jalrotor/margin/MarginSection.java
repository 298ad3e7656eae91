/*
 * Builds the margin page: a MarginModel fed by a MarginDataProvider backs an AccountTableView.
 * buildPanel puts the help items, the exposure-fee action and the screen command into a toolbar
 * border around the view, and registers the screen command with DefaultPortolio. destroy
 * unregisters it, so buildPanel has to run first. When exposure fees exist, a
 * MarginVisibilityListener on the provider's status shows or hides the action item. refreshView
 * hides the whole view when the settings hide margin.
 */
package jalrotor.margin;

import feature.ui.FoldingSection;
import feature.ui.SectionInsets;

import ia.portfolio.PortfolioUtils;

import jalrotor.ConfigChangeListener;
import jalrotor.DefaultPortolio;
import jalrotor.base.AccountModel;
import jalrotor.base.AccountTableView;
import jalrotor.base.FontColors;
import jalrotor.base.GuardUtils;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.IContentProvider;

import jtoolbar.SectionToolbarButton;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.ToolButtonBorder;
import trader.common.buttons.SectionCommandButton;
import trader.common.tag.TagType;

/**
 *  this section owns the logic for the Margin page
 */
public class MarginSection extends GuardUtils<MarginModel>
{
    private static final String TITLE = "Margin";
    private SectionCommandButton m_screenCmd;

    private static ClientApp service() {
        return ClientApp.instance();
    }

    public MarginSection(IContentProvider uiManager)
    {
        // The provider uses the one-argument constructor, so it notifies listeners of failures.
        super( uiManager, new MarginModel( uiManager, new MarginDataProvider( service())));

        contentFrame = new AccountTableView( this, TITLE,
                                            Language.get("Margin_Requirements"), null,
            ComponentFactory.forModel( m_model),
            SectionInsets.DEFAULT_STYLE);

        registerModel( m_model);
        adjustUnitsColm( m_model, contentFrame);
    }

    public void buildPanel(Component help)
    {
        // Made from the model's data; destroy uses this field, so it is null until buildPanel has
        // run.
        m_screenCmd = SectionCommandButton.create( m_model.getData());

        FoldingSection.attach( contentFrame, m_screenCmd, true);

        List<Component> list = new LinkedList<>();

        // add the help button, unless the client hides it
        //
        if (!service().isHelpHidden())
        {
            list.add( help);
        }

        // Checked apart from isHelpHidden, so the help-page button can appear even when the help
        // button is hidden.
        if (service().hasHelpPages()) {
            list.add( createHelpButton( "SCREENS_ACCOUNT_MARGIN_HTM"));
        }

        // add the action item; its position is remembered for showing it again
        //
        ToolButtonBorder pr = null;
        MarginOpenAction openAcctButton = null;
        SectionToolbarButton openAcctItem = null;
        int openIndex = -1;
        if (PortfolioUtils.hasExposureFees()) {
            openAcctButton = new MarginOpenAction( this, TagType.MARGIN_ACTION);
            openAcctItem = new SectionToolbarButton( openAcctButton,
                    IconCatalog.ACTION_ICON,
                    PortfolioUtils.label( TagType.MARGIN_ACTION.getTooltip())
            );
            list.add( openAcctItem);
            // Read after the add, so it is one past the item: with both help entries the item sits
            // at index 2 and openIndex is 3.
            openIndex = list.size();
        }

        list.add( m_screenCmd);
        pr = ToolButtonBorder.create( list.toArray( new Component[ list.size()]), true, false);
        pr.setColors( FontColors.TOOLBAR);
        pr.layoutItems();

        // the toolbar becomes part of the table view's border
        //
        contentFrame.setBorder( BorderFactory.createCompoundBorder( pr, BorderFactory.createEmptyBorder( 3, 0, 0, 0)));

        contentFrame.setSpacing( 6);

        // Ties configuration changes of the screen command to the model until destroy unregisters
        // it.
        DefaultPortolio.getInstance().register( m_screenCmd, new ConfigChangeListener( this.m_model));

        // Only when exposure fees exist is there an item whose visibility the status has to drive.
        if (openAcctItem != null) {
            MarginVisibilityListener listener = new MarginVisibilityListener(this, openAcctItem, pr, openIndex);
            m_model.getData().getStatus().addChangeListener( listener);
        }

    }

    @Override
    public void destroy()
    {
        super.destroy();
        // Unregisters after the base cleanup, using the command created in buildPanel.
        DefaultPortolio.getInstance().unregister( m_screenCmd);
    }

    @Override
    public void refreshView()
    {
        boolean showMargin = !service().getSettings().isMarginHidden();
        this.contentFrame.setVisible( showMargin);
    }

    /**
     * These three accessors all return the same model; MarginVisibilityListener casts it to
     * MarginModel to reach the provider's flags and status.
     */
    static AccountModel getModelForEstimate(MarginSection section) {
        return section.m_model;
    }

    static AccountModel getModelForType(MarginSection section) {
        return section.m_model;
    }

    static AccountModel getModelForStatus(MarginSection section) {
        return section.m_model;
    }
}
