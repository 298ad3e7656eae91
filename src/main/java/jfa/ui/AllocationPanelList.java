/*
 * Collects the allocation option panels and loads each one, in list order, with the same registry,
 * parameters, owner callback and enabled flag, so every panel reflects one allocation.
 */
package jfa.ui;

import jalrotor.def.OptionPanelGroup;

import java.util.Iterator;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;

public class AllocationPanelList extends OptionPanelGroup<AllocationPanel>
{
   public void loadAll(AllocationSource registry, AllocationParams params, AllocationCallback owner, boolean enabled)
   {
      Iterator iterator = this.getList().iterator();

      while(iterator.hasNext())
      {
         AllocationPanel panel = (AllocationPanel)iterator.next();
         panel.load(registry, params, owner, enabled);
      }

   }
}
