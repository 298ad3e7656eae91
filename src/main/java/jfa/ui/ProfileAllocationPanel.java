/*
 * Profile allocation option made of a profile combo and an edit button. load fills the combo from
 * the registry and registers the profile listener. When the params name a profile, it also selects
 * this option and that profile. applyChanges writes the chosen profile back after clearing the
 * params. Static accessors and activatePanel let other classes in the package reach the combo,
 * registry, owner and activation.
 */
package jfa.ui;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

import jutils.Log;

import trader.cache.PortfolioListener;
import trader.common.TraderException;
import trader.common.tag.TagType;
import trader.order.entry.OrderEntryBase;

import jalrotor.def.AccountOptionPanel;

final class ProfileAllocationPanel extends AccountOptionPanel implements AllocationPanel
{
   private final JComboBox groupCombo = new JComboBox();
   private final JButton actionButton = TagType.EDIT.createButton();
   /**
    * Kept as a field so the same listener instance is added in load and removed in refreshState.
    */
   private final PortfolioListener groupListener = new ProfileListListener(this);
   private AllocationSource groupRegistry;
   private AllocationCallback owner;
   private AllocationParams params;

   ProfileAllocationPanel(ButtonGroup selectors, AllocationPanelList listContainer)
   {
      super(TagType.PROFILE_ALLOCATION, selectors, listContainer);
   }

   @Override
   public void buildComponents()
   {
      this.addComponent(TagType.PROFILE.createLabel());
      this.addComponent(this.groupCombo);
      this.addComponent(this.actionButton);
      this.addComponent(new JLabel());
   }

   @Override
   public void bindListeners()
   {
      this.actionButton.addActionListener(new ProfileButtonAction(this));
      this.groupCombo.addActionListener(new ProfileComboListener(this));
   }

   @Override
   public void resetToDefault()
   {
      this.groupCombo.setSelectedItem(OrderEntryBase.NONE_ITEM);
   }

   @Override
   public void load(AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled)
   {
      this.groupRegistry = registry;
      this.params = params;
      this.owner = owner;
      this.groupRegistry.addProfileListener(this.groupListener);
      this.groupRegistry.fillProfileCombo(this.groupCombo);
      // An empty saved profile leaves both the selector and the combo as they were.
      if(Log.isNotEmpty(this.params.getProfile()))
      {
         this.setSelector(true);
         this.groupCombo.setSelectedItem(this.params.getProfile());
      }

      // A read-only load disables the profile combo.
      if(!enabled)
      {
         this.groupCombo.setEnabled(false);
      }

   }

   @Override
   public boolean applyChanges() throws TraderException
   {
      String groupCaption = (String)this.groupCombo.getSelectedItem();

      // Every path returns true: an invalid group or a NONE_ITEM selection leaves the params
      // untouched instead of failing.
      if(!this.isValidGroup())
      {
         return true;
      }

      if(Log.isEqual(groupCaption, OrderEntryBase.NONE_ITEM))
      {
         return true;
      }

      // Clearing before setProfile means only the profile set here remains in the params.
      this.params.clear();
      this.params.setProfile(groupCaption);

      return true;
   }

   @Override
   public void refreshState()
   {
      this.groupRegistry.removeProfileListener(this.groupListener);
   }

   static JComboBox getGroupCombo(ProfileAllocationPanel panel)
   {
      return panel.groupCombo;
   }

   static AllocationSource getRegistry(ProfileAllocationPanel panel)
   {
      return panel.groupRegistry;
   }

   static AllocationCallback getOwner(ProfileAllocationPanel panel)
   {
      return panel.owner;
   }

   static void activatePanel(ProfileAllocationPanel panel)
   {
      panel.activate();
   }
}
