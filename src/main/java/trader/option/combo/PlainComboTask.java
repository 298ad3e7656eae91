package trader.option.combo;

import feature.font.FontType;

import java.awt.Font;

/**
 * Lays the rows out without rebuilding the strategy: the legs, then the primary leg, then the
 * placeholder row while another leg can be added.
 */
class PlainComboTask implements ComboTask {

   final OptionComboModel owner;

   PlainComboTask(OptionComboModel owner, AccessMarker marker) {
      this.owner = owner;
   }

   @Override
   public void refresh() {
      owner.getLegTable().clear();
      owner.getLegTable().addAll(OptionComboModel.getLegs(owner));
      if (OptionComboModel.getPrimaryLeg(owner) != null) {
         owner.getLegTable().add(OptionComboModel.getPrimaryLeg(owner));
      }
      if (owner.canAddLeg()) {
         owner.getLegTable().add(OptionComboModel.currentLegOf(owner));
      }
   }

   @Override
   public Font getFont(int row) {
      return FontType.GLOBAL.font();
   }
}
