/*
 * Accepts a node only when it has no owner container and is either undocked or docked in a host
 * whose view is not a sidecar view.
 */
package trader.tab;

import feature.desktop.MappedLinkListener;
import feature.desktop.sidecar.SidecarView;

public class SidecarTabFilter extends TabFilterBase
{

 
    @Override
    public boolean accepts(MappedLinkListener nodeIter)
    {

        if (nodeIter.getOwnerContainer() != null) return false;

        if (!nodeIter.isDocked()) return true;
        
        return !(nodeIter.getHost().getView() instanceof SidecarView) ? true : false;
      
      
    }


}
