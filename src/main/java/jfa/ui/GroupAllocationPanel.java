/*
 * Group allocation option made of a group combo with an edit button, an allocation method combo
 * and a percentage field. load fills both combos, restores the saved group, method and percentage,
 * and selects this option by default when group allocation is enabled and the params name no
 * profile or account. The change handlers enable fields according to the selection, with the
 * percentage field enabled only for the PctChange method and only while this panel's selector is
 * chosen. applyChanges range-checks the percentage and replaces the params' contents with the
 * group, method and percentage. Static fire methods let other classes in the package run these
 * handlers.
 */
package jfa.ui;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jfa.AllocationSource;
import jfa.allocations.AllocationMethods;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;

import veldaren.ExtendedComboBox;

import jutils.Log;

import trader.cache.PortfolioListener;
import trader.common.TraderException;
import trader.common.tag.TagType;
import trader.order.entry.OrderEntryBase;

import jalrotor.def.AccountOptionPanel;

final class GroupAllocationPanel extends AccountOptionPanel implements AllocationPanel
{
   private final JComboBox groupCombo = new JComboBox();
   private final JComboBox methodCombo = new ExtendedComboBox();
   private final JButton actionButton = TagType.EDIT.createButton();
   private final JLabel methodLabel = TagType.METHOD.createLabel();
   private final JLabel percentLabel = TagType.PERCENTAGE.createLabel();
   private final JTextField percentField = new JTextField();
   private AllocationSource groupRegistry;
   private AllocationCallback owner;
   private AllocationParams params;
   /**
    * Kept as a field so that load can add, and refreshState remove, the same instance on the
    * registry.
    */
   private final PortfolioListener groupListener = new GroupListListener(this);

   GroupAllocationPanel(ButtonGroup selectors, AllocationPanelList listContainer)
   {
      super(TagType.GROUP_ALLOCATION, selectors, listContainer);
   }

   @Override
   public void buildComponents()
   {
      this.addComponent(TagType.GROUP.createLabel());
      this.addComponent(this.groupCombo);
      this.addComponent(this.actionButton);
      this.addComponent(this.methodLabel);
      this.addComponent(this.methodCombo);
      // Empty labels take layout slots without showing anything.
      this.addComponent(new JLabel());
      this.addComponent(this.percentLabel);
      this.addComponent(this.percentField);
      this.addComponent(new JLabel());
      // The percentage starts disabled; only a PctChange method, set through onMethod or load,
      // enables it.
      this.setPercentEnabled(false);
   }

   @Override
   public void bindListeners()
   {
      this.actionButton.addActionListener(new GroupButtonAction(this));
      this.groupCombo.addActionListener(new GroupComboListener(this));
      this.methodCombo.addActionListener(new MethodComboListener(this));
   }

   private void onGroupChanged()
   {
      String selectedGroup = (String)this.groupCombo.getSelectedItem();
      if(!Log.isEmpty(selectedGroup))
      {
         // NONE_ITEM disables the method and percentage fields, while "All" and named groups
         // enable them. "All" skips the default-method lookup. A named group whose default method
         // is non-empty also selects that method in the method combo.
         boolean shouldDisable = Log.isEqual(OrderEntryBase.NONE_ITEM, selectedGroup);
         this.setFieldsEnabled(!shouldDisable);
         if(!Log.isEqual(selectedGroup, "All") && !Log.isEqual(selectedGroup, OrderEntryBase.NONE_ITEM))
         {
            Group group = this.groupRegistry.getGroup(selectedGroup);
            if(group != null && Log.isNotEmpty(group.getDefaultMethod()))
            {
               this.methodCombo.setSelectedItem(group.getDefaultMethod());
            }
         }

         // Any real choice, including "All", calls activate; NONE_ITEM does not.
         if(!Log.isEqual(selectedGroup, OrderEntryBase.NONE_ITEM))
         {
            this.activate();
         }
      }
   }

   @Override
   public void resetToDefault()
   {
      this.groupCombo.setSelectedItem(OrderEntryBase.NONE_ITEM);
   }

   private void setFieldsEnabled(boolean enabled)
   {
      this.methodCombo.setEnabled(enabled);
      this.methodLabel.setEnabled(enabled);
      this.setPercentEnabled(enabled);
   }

   private void setPercentEnabled(boolean enabled)
   {
      // ANDing with the selector state keeps the percentage disabled whenever another allocation
      // option is chosen, even when the method is PctChange.
      enabled &= this.getSelector().isSelected();
      this.percentField.setEnabled(enabled);
      this.percentField.setEditable(enabled);
      this.percentLabel.setEnabled(enabled);
   }

   private void onMethod()
   {
      // Any method other than PctChange disables the percentage.
      this.setPercentEnabled(Log.isEqual("PctChange", (String)this.methodCombo.getSelectedItem()));
   }

   @Override
   public void load(AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled)
   {
      this.groupRegistry = registry;
      this.params = params;
      this.owner = owner;
      // Each load adds the group listener, and refreshState removes it.
      this.groupRegistry.addGroupListener(this.groupListener);
      this.groupRegistry.fillGroupCombo(this.groupCombo);
      AllocationMethods.fill(this.methodCombo, null);
      // This option becomes the default only when group allocation is enabled and the params carry
      // neither a profile nor an account.
      if(!this.getClient().isGroupAllocationDisabled() && Log.isEmpty(this.params.getProfile()) && Log.isEmpty(this.params.getAccount()))
      {
         this.setSelector(true);
      }

      // Restoring happens after the combos are filled, so the saved names are already among the
      // items.
      if(Log.isNotEmpty(this.params.getGroup()))
      {
         this.groupCombo.setSelectedItem(this.params.getGroup());
      }

      if(Log.isNotEmpty(this.params.getMethod()))
      {
         this.methodCombo.setSelectedItem(this.params.getMethod());
      }

      // Only when a percentage is saved: the field is enabled if the saved method is PctChange and
      // the selector is on, and then the text is restored.
      if(Log.isNotEmpty(this.params.getPercentage()))
      {
         this.setPercentEnabled(Log.isEqual("PctChange", this.params.getMethod()));
         this.percentField.setText(this.params.getPercentage());
      }

      // A read-only load disables both combos and the percentage field.
      if(!enabled)
      {
         this.groupCombo.setEnabled(false);
         this.methodCombo.setEnabled(false);
         this.setPercentEnabled(false);
      }

   }

   @Override
   public boolean applyChanges() throws TraderException
   {
      int percentValue;
      String caption = (String)this.groupCombo.getSelectedItem();
      // Nothing is written when the group is not valid or the selection is NONE_ITEM, and the
      // method still returns true.
      if(this.isValidGroup())
      {
         if(!Log.isEqual(caption, OrderEntryBase.NONE_ITEM))
         {
            String methodName = (String)this.methodCombo.getSelectedItem();
            // The trimmed text is stored as the percentage for any method, but it is range-checked
            // only for PctChange.
            String percent = this.percentField.getText().trim();
            if(Log.isEqual("PctChange", methodName))
            {
               // MAX_VALUE acts as a sentinel: if parsing fails it stays in place, falls outside
               // the range and triggers the error. For example, "abc" or an empty field gives
               // MAX_VALUE and throws, "250" passes, and "-101" or "1001" throws.
               percentValue = Integer.MAX_VALUE;

               try
               {
                  percentValue = Integer.parseInt(percent);
               }
               catch(Exception ignored)
               {
               }

               if(percentValue < -100 || percentValue > 1000)
               {
                  // The exception carries percentField together with the message key.
                  throw TraderException.create("FA_Percentage_Interval", this.percentField);
               }
            }

            // Clearing first means the params hold only what this panel sets.
            this.params.clear();
            this.params.setGroup(caption);
            this.params.setMethod(methodName);
            this.params.setPercentage(percent);
         }
      }

      return true;
   }

   @Override
   public void refreshState()
   {
      this.groupRegistry.removeGroupListener(this.groupListener);
   }

   /**
    * Static accessors that give other classes in the package the combo, the registry and the owner
    * callback.
    */
   static JComboBox getGroupCombo(GroupAllocationPanel panel)
   {
      return panel.groupCombo;
   }

   static AllocationSource getRegistry(GroupAllocationPanel panel)
   {
      return panel.groupRegistry;
   }

   static AllocationCallback getOwner(GroupAllocationPanel panel)
   {
      return panel.owner;
   }

   /**
    * These let other classes in the package run the group and method change handlers.
    */
   static void fireGroupChanged(GroupAllocationPanel panel)
   {
      panel.onGroupChanged();
   }

   static void fireMethodChanged(GroupAllocationPanel panel)
   {
      panel.onMethod();
   }

}
