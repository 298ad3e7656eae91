package jfa.ui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jalrotor.def.AccountOptionPanel;

import jfa.allocations.AllocationParams;

/**
 * The allocation types of the allocations panel, one below the other: each option's selector with
 * its fields, then any other entries (a separator, the accounts section). Choosing a selector
 * tells the listener given to the constructor.
 */
class AllocationTypeSelector extends JPanel
{
   private final ActionListener changeListener;
   private final List<AccountOptionPanel> options = new ArrayList<>();
   private boolean enabled = true;

   AllocationTypeSelector(ActionListener changeListener)
   {
      this.changeListener = changeListener;
      this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
   }

   /** Adds an allocation option: its selector, then its fields. */
   void addEntry(AccountOptionPanel option)
   {
      this.options.add(option);
      this.addEntry(option.getSelector());
      this.addEntry(option.getPanel());
   }

   /** Adds a component that is not an option, such as a separator. */
   void addEntry(JComponent component)
   {
      component.setAlignmentX(Component.LEFT_ALIGNMENT);
      this.add(component);
   }

   /** Lets every option's selector report a change of allocation type. */
   void initialize()
   {
      for(AccountOptionPanel option : this.options)
      {
         option.getSelector().addActionListener(this.changeListener);
      }

      this.refresh();
   }

   /**
    * Takes the enabled state of a load. The option panels select themselves from the params when
    * they load.
    */
   void load(AllocationParams params, boolean enabled)
   {
      this.enabled = enabled;
      this.refresh();
   }

   /** Enables the fields of the selected option only; the selectors follow the loaded state. */
   void refresh()
   {
      for(AccountOptionPanel option : this.options)
      {
         option.setEnabled(this.enabled);
      }
   }

   /** True when one of the allocation options is selected. */
   boolean isAllocationSelected()
   {
      for(AccountOptionPanel option : this.options)
      {
         if(option.isSelected2())
         {
            return true;
         }
      }

      return false;
   }

   /** After a commit the fields follow the selection that was committed. */
   void commit()
   {
      this.refresh();
   }
}
