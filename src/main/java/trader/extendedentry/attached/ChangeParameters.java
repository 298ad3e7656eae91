package trader.extendedentry.attached;

import java.awt.Window;

import veldaren.sidecar.ResizableGeometry;

/**
 * Where the OCA defaults sidecar stands: beside its window, sized to its content.
 */
class ChangeParameters extends ResizableGeometry {

   ChangeParameters(Window context) {
      super(context);
   }
}
