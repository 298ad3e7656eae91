/*
 * Icon that is active exactly when the owner section's body is not visible.
 */
package trader.extendedentry.attached;

import jcolumn.ColoredIcon;

class VisibilityColumn extends ColoredIcon {
     final NewsSection owner;

     VisibilityColumn(final NewsSection owner) {
          this.owner = owner;
     }

     @Override
     public boolean isActive() {
          return !NewsSection.getBody(owner).isVisible();
     }
}
