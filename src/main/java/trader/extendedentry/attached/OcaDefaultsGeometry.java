package trader.extendedentry.attached;

import java.awt.Window;

import veldaren.sidecar.ResizableGeometry;

/**
 * Where the OCA defaults sidecar stands: beside its window, sized to its content.
 */
class OcaDefaultsGeometry extends ResizableGeometry {

   OcaDefaultsGeometry(Window context) {
      super(context);
   }
}
