package trader.extendedentry.attached;

import java.awt.Window;

import veldaren.sidecar.SidecarGeometry;

/**
 * Where the attached orders sidecar stands: beside the window it was opened from.
 */
class AttachedOrdersGeometry extends SidecarGeometry {

   AttachedOrdersGeometry(Window context) {
      super(context);
   }
}
