/*
 * Builds the allocation editor from group, profile, single-account and, when the client permits
 * it, money-master option panels. The panels share one ButtonGroup, so only one selector can be on
 * at a time, and each is given the same AllocationPanelList. load pushes the registry and
 * parameters through the list, the type selector and the accounts section, then syncs navigation.
 * commitChanges writes the chosen panel's values into the parameters and, when they are a separate
 * object, into the registry's own parameters. updateNavigation keeps the accounts section enabled
 * only while an allocation type is selected.
 */
package jfa.ui;

import jalrotor.def.AccountsSection;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import jclient.ClientApp;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

import trader.common.ComponentFactory;
import trader.common.TraderException;

public class AllocationsPanel extends JPanel
{
   private final GroupAllocationPanel groupPanel;
   private final ProfileAllocationPanel profilePanel;
   private final SingleAccountPanel sourcePanel;
   private final MoneyMasterPanel mmPanel;
   private final AccountsSection allocationsPanel = new AccountsSection();
   private final AllocationTypeSelector navigation;
   private AllocationSource registry;
   private AllocationParams params;
   /**
    * Handed to the type selector so that its changes can call back into this panel.
    */
   private final ActionListener changeListener = new NavigationListener(this);
   private final AllocationPanelList panelList = new AllocationPanelList();

   public AllocationParams getParams()
   {
      return this.params;
   }

   static ClientApp getClient()
   {
      return ClientApp.getInstance();
   }

   public AllocationsPanel()
   {
      ButtonGroup selectors = new ButtonGroup();
      this.navigation = new AllocationTypeSelector(this.changeListener);
      this.groupPanel = new GroupAllocationPanel(selectors, this.panelList);
      this.profilePanel = new ProfileAllocationPanel(selectors, this.panelList);
      this.sourcePanel = new SingleAccountPanel(selectors, this.panelList);
      // mmPanel stays null without the money-master permission, and each later use in this class
      // checks for null.
      this.mmPanel = getClient().getPermissions().isMoneyMasterEnabled() ? new MoneyMasterPanel(selectors, this.panelList) : null;
      this.buildLayout();
      this.initialize();
   }

   private void buildLayout()
   {
      this.setLayout(new BorderLayout());
      // With group allocation disabled, the group panel is never built and the single-account
      // selector becomes the default choice.
      if(!getClient().isGroupAllocationDisabled())
      {
         this.groupPanel.buildComponents();
         this.groupPanel.setSelector(true);
      }
      else
      {
         this.sourcePanel.setSelector(true);
      }

      this.profilePanel.buildComponents();
      this.sourcePanel.buildComponents();
      if(this.mmPanel != null)
      {
         this.mmPanel.buildComponents();
      }

      this.panelList.updateLayout();
      this.attachSpacers();
      JPanel container = this.allocationsPanel.getPanel();
      if(!getClient().isGroupAllocationDisabled())
      {
         this.navigation.addEntry(this.groupPanel);
      }

      this.navigation.addEntry(this.profilePanel);
      this.navigation.addEntry(this.sourcePanel);
      if(this.mmPanel != null)
      {
         this.navigation.addEntry(this.mmPanel);
      }

      // Navigation order is the available option panels, then a separator, then the accounts
      // section container.
      this.navigation.addEntry(ComponentFactory.createSeparator());
      this.navigation.addEntry(container);
      this.add(this.navigation, "North");
   }

   private void attachSpacers()
   {
      this.groupPanel.getPanel().add(Box.createVerticalGlue());
      this.profilePanel.getPanel().add(Box.createVerticalGlue());
      this.sourcePanel.getPanel().add(Box.createVerticalGlue());
      if(this.mmPanel != null)
      {
         this.mmPanel.getPanel().add(Box.createVerticalGlue());
      }

   }

   public void refresh()
   {
      this.panelList.refreshAll();
   }

   public void load(AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled)
   {
      // The updating flag is set for the whole load, so changes made while the panels are filled
      // happen with the flag on; it is cleared only as the last step.
      this.panelList.setUpdating(true);
      this.panelList.loadAll(registry, params, owner, enabled);
      // The registry and params are stored after the panels load, and commitChanges later writes
      // through these same objects.
      this.registry = registry;
      this.params = params;
      this.navigation.load(params, enabled);
      this.allocationsPanel.load(params);
      this.panelList.updateLayout();
      this.updateNavigation();
      this.panelList.setUpdating(false);
   }

   @Override
   public void setFont(Font font)
   {
      super.setFont(font);
      // panelList is a final field, so it can only be null when setFont runs from the JPanel
      // superclass constructor, before the field initialisers have run.
      if(this.panelList != null)
      {
         this.panelList.updateLayout();
      }

   }

   private void updateNavigation()
   {
      this.navigation.refresh();
      this.allocationsPanel.setEnabled(this.navigation.isAllocationSelected());
   }

   public boolean commitChanges() throws TraderException
   {
      // Panel values are applied only when an allocation type is selected, while navigation and
      // the accounts section are saved either way; a TraderException from applyAll stops the
      // commit before anything else is saved.
      if(this.navigation.isAllocationSelected())
      {
         this.panelList.applyAll();
      }

      this.navigation.commit();
      this.allocationsPanel.save(this.params);

      // This is a reference comparison: if load received the registry's own params object, nothing
      // needs copying; otherwise the edited object is copied into the registry's.
      if(this.params != this.registry.getParams())
      {
         this.registry.getParams().copyFrom(this.params);
      }

      // Always returns true; failures surface as TraderException.
      return true;
   }

   /**
    * Runs after buildLayout, so the panel list and the selector both initialise over components
    * that are already built.
    */
   private void initialize()
   {
      this.panelList.initialize();
      this.navigation.initialize();
   }

   /**
    * Static entry point that lets other classes in the package trigger updateNavigation.
    */
   static void fireNavigationChanged(AllocationsPanel panel)
   {
      panel.updateNavigation();
   }

}
