/*
 * Refills the owner's leg table in a fixed order. Each old row is first reported as removed, then
 * the leg views and the table are cleared. The table is refilled with the legs, the primary leg
 * and the current leg when another may be added. When an action is pending and there is more than
 * one leg, a fresh combo row and the pending action follow. Each added row gets its view updated,
 * and the layout is enabled only while an action is pending.
 */
package trader.option.combo;

import feature.font.FontType;

import java.awt.Font;

class ComboRebuilder implements ComboLayer {

  final OptionComboModel owner;
  private Font font;

  private ComboRebuilder(OptionComboModel owner) {
    this.owner = owner;
  }

  ComboRebuilder(OptionComboModel owner, AccessMarker marker) {
    this(owner);
  }

  @Override
  public void rebuild() {
    String[] keys = OptionComboModel.getKeys();
    for (final ComboLegRow leg2 : this.owner.getLegTable()) {
      // Removal is reported before the table is cleared, because the rows are gone afterwards.
      OptionComboModel.notifyLegRemovedOf(this.owner, leg2);
      if (!(keys == null)) break;
    }
    this.owner.removeAllLegViews();
    this.owner.getLegTable().clear();

    // add leg securities
    if (keys == null) {
      // Drops the previous combo row, so a stale one is not kept when no new combo row is added
      // below.
      if (!(OptionComboModel.getPendingCombo(this.owner) == null)) OptionComboModel.setPendingCombo(this.owner, null);
    }
    for (final ComboLegRow leg : OptionComboModel.getLegs(this.owner)) {
      OptionComboModel.updateLegViewOf(this.owner, leg);
      if (!(keys == null)) break;
    }
    this.owner.getLegTable().addAll(OptionComboModel.getLegs(this.owner));
    if (keys == null) {
      if (!(OptionComboModel.getPrimaryLeg(this.owner) == null)) {
        this.owner.getLegTable().add(OptionComboModel.getPrimaryLeg(this.owner));
        OptionComboModel.updateLegViewOf(this.owner, OptionComboModel.getPrimaryLeg(this.owner));
      }
    }
    boolean enabled = this.owner.canAddLeg();
    if (keys == null) {
      if (enabled) {
        this.owner.getLegTable().add(OptionComboModel.currentLegOf(this.owner));
        OptionComboModel.updateLegViewOf(this.owner, OptionComboModel.currentLegOf(this.owner));
      }
      // enabled is reused: from here on it means an action is pending.
      enabled = this.owner.hasPendingAction();
    }

    // add the combo and the pending action when there are several legs
    if (enabled) {
      if (keys == null) {
        if (!(OptionComboModel.getLegs(this.owner).size() <= 1)) {
          // setPendingCombo returns the row it stores, so that row is what gets added to the
          // table.
          this.owner.getLegTable().add(OptionComboModel.setPendingCombo(this.owner, new ComboRow(owner, this.owner)));
          this.owner.getLegTable().add(OptionComboModel.getPendingAction(this.owner));
          OptionComboModel.updateLegViewOf(this.owner, OptionComboModel.getPendingCombo(this.owner));
          OptionComboModel.updateLegViewOf(this.owner, OptionComboModel.getPendingAction(this.owner));
        }
      }
    }

    // enable the layout only while an action is pending
    OptionComboModel.layoutOf(this.owner).setEnabled(this.owner.hasPendingAction());
  }

  @Override
  public int getLayer() {
    return 2;
  }

  @Override
  public Font getFont(final int rows) {
    // Falls back to the global font until setFont supplies one; the rows count is not used.
    return OptionComboModel.getKeys() == null ? this.font == null ? FontType.GLOBAL.font() : this.font : this.font;
  }

  @Override
  public void setFont(final Font font) {
    this.font = font;
  }
}
