/*
 * Shows advisor validation warnings inside a tab. Two tag labels cover unbalanced models and
 * groups or profiles with invalid accounts, alongside a details link and a warning icon, plus a
 * balance status view when the advisor settings enable balance checks. All warnings start hidden,
 * and refreshVisibility reads the parent tab's validation state to decide what to show. As tab
 * content, the panel takes its tab item and font type from the parent AdvisorTab. Static accessors
 * expose the parent, the balance view and the validation config to other classes in the package.
 */
package jfa.ui;

import feature.font.FontType;
import feature.models.checkbalance.BalanceCheckState;
import feature.models.checkbalance.BalanceStatusPanel;
import feature.models.checkbalance.CheckBalanceModel;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import jclient.ClientApp;

import ji18n.Language;

import trader.action.ActionProvider;
import trader.action.IOrders;
import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagLabel;
import trader.tab.TabContent;
import trader.tab.Tabable;

class BalanceWarningPanel extends JPanel implements TabContent
{
   private final JComponent unbalancedWarning = createWarning("Some_Models_are_unbalanced", false);
   private final JComponent invalidAccountsWarning = createWarning("Some_Groups_or_Profiles_contain_invalid_accounts", false);
   private final JLabel summaryLabel = new JLabel(IconCatalog.WARNING.getIcon());
   private final BalanceStatusPanel balanceView = new BalanceStatusPanel();
   private final JComponent detailsLink = this.createLink("Click_here_for_details", new DetailsAction(this));
   /**
    * Kept in a field so the same wrapped instance can be passed to both addListener and
    * removeListener on the check-balance model.
    */
   private final Callback<BalanceCheckState> balanceListener = Callbacks.wrap(new BalanceStateCallback(this));
   private final AdvisorTab parent;

   /**
    * These TabContent hooks return null; only the tab item and the font type are delegated to the
    * parent.
    */
   public ActionProvider getActionProvider()
   {
      return null;
   }

   @Override
   public HotkeyHandler getHotkeyHandler()
   {
      return null;
   }

   @Override
   public IOrders getIOrders()
   {
      return null;
   }

   @Override
   public Tabable getTabItem()
   {
      return this.parent;
   }

   @Override
   public List<Component> getExtraComponents()
   {
      return null;
   }

   private static ClientApp getClient()
   {
      return ClientApp.getInstance();
   }

   private static AdvisorValidationConfig getAdvisorConfig()
   {
      return getClient().getSettings().getAdvisorSettings().getValidationConfig();
   }

   private static CheckBalanceModel getCheckBalanceModel()
   {
      return getClient().getFeatures().getModels().getCheckBalanceModel();
   }

   @Override
   public FontType getFontType()
   {
      return this.parent.getFontType();
   }

   public BalanceWarningPanel(AdvisorTab _parent)
   {
      this.parent = _parent;
      JPanel innerWrapper = new JPanel();
      // PAGE_AXIS stacks the warnings top to bottom.
      innerWrapper.setLayout(new BoxLayout(innerWrapper, BoxLayout.PAGE_AXIS));
      // The summary icon and the link start hidden; the two warnings were already created hidden
      // by createWarning with false.
      this.summaryLabel.setVisible(false);
      this.detailsLink.setVisible(false);
      innerWrapper.add(this.unbalancedWarning);
      innerWrapper.add(this.invalidAccountsWarning);
      innerWrapper.add(this.detailsLink);
      // The balance view is added, and the model listener registered, only when balance checking
      // is enabled; otherwise balanceView exists but is never placed in the panel.
      if(getAdvisorConfig().isBalanceCheckEnabled())
      {
         innerWrapper.add(this.balanceView);
         // Matches the link's LEFT_ALIGNMENT so that BoxLayout lines the two up.
         this.balanceView.setAlignmentX(Component.LEFT_ALIGNMENT);
      }

      // Glue absorbs extra height so the warnings stay packed at the top.
      innerWrapper.add(Box.createVerticalGlue());
      if(getAdvisorConfig().isBalanceCheckEnabled())
      {
         getCheckBalanceModel().addListener(this.balanceListener);
      }

      this.setLayout(new BorderLayout());
      this.add(innerWrapper, "Center");
      // The summary icon sits in the West region, beside the stacked warnings in the centre.
      this.add(ComponentFactory.createFlowPanel(new Component[]{this.summaryLabel}), "West");
   }

   /**
    * Order matters here: the link reads the two warnings' new visibility, and the icon copies the
    * link's. The icon and link therefore show exactly when at least one warning does; for example,
    * unbalanced models alone shows the first warning, the link and the icon.
    */
   void refreshVisibility()
   {
      this.unbalancedWarning.setVisible(this.parent.getValidationState().hasUnbalancedModels());
      this.invalidAccountsWarning.setVisible(this.parent.getValidationState().hasInvalidAccounts());
      this.detailsLink.setVisible(this.unbalancedWarning.isVisible() || this.invalidAccountsWarning.isVisible());
      this.summaryLabel.setVisible(this.detailsLink.isVisible());
   }

   private JComponent createLink(String text, Runnable callback)
   {
      JTextPane linkLabel = new JTextPane();
      linkLabel.setEditable(false);
      linkLabel.setContentType("text/html");
      linkLabel.setVisible(true);
      // the HTML text takes the theme's foreground colour as a hex RGB value
      linkLabel.setText(Language.format("Click_here_for_details", new String[]{Integer.toHexString(UIManager.getColor("NewsHTMLContentPanel.foreground").getRGB() & 16777215)}));
      linkLabel.addHyperlinkListener(new DetailsLinkListener(this, callback));
      linkLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      return linkLabel;
   }

   /**
    * Wraps the message key in a TagLabel with the given initial visibility.
    */
   private static JComponent createWarning(String text, boolean visible)
   {
      TagLabel component = new TagLabel(text);
      component.setVisible(visible);
      return component;
   }

   public void subscribe()
   {
      getCheckBalanceModel().removeListener(this.balanceListener);
   }

   /**
    * Static accessors that give other classes in the package the parent tab, the balance view and
    * the validation config.
    */
   static AdvisorTab getTab(BalanceWarningPanel panel)
   {
      return panel.parent;
   }

   static BalanceStatusPanel getBalanceView(BalanceWarningPanel panel)
   {
      return panel.balanceView;
   }

   static AdvisorValidationConfig getValidationConfig()
   {
      return getAdvisorConfig();
   }
}
