/*
 * Root node of the ESignalTree view, listing one ServiceGroup per key of the ESettings service map
 * in ServicesComparator order. populate clears and rebuilds its children on each call. With null
 * package flags, only the first key is added.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import rallero.ESettings;

import jutils.Log;

/**
 * Services group.
 */
class ServicesGroup extends CollectionNode {

    ServicesGroup(TreeNode parent) {
        super(parent);
    }

    public void populate() {
        Map<String, List<String>> svcMap;
        Log[] logs = ESignalTree.getFlags();

        
            children.clear();
            ESettings emdc = null;
            // With non-null flags, a missing ESettings instance gives an empty map, so the root
            // shows no services. With null flags, the instance is used without that check.
            if (logs != null) {
               emdc = ESettings.getInstance();
               if (emdc == null)
                 svcMap = new HashMap<String, List<String>>();
                 else {
                  emdc = ESettings.getInstance();
                  svcMap = emdc.getServiceSettings().getServiceMap();
                 }
            }
            else {
                  emdc = ESettings.getInstance();
                  svcMap = emdc.getServiceSettings().getServiceMap();
            }
       

        // Keys are copied into a list, so sorting leaves the settings map untouched.
        List<String> keys = new ArrayList<String>(svcMap.keySet());
        Collections.sort(keys, new ServicesComparator(this));

        for (String key: keys) {
            // Each group gets the service list stored under its key, which may be null.
            ServiceGroup svcGrp = new ServiceGroup(this, key, svcMap.get(key));
            children.add(svcGrp);
            if (logs == null)
            break;
        }
    }

    @Override
    public String toString() {
        return "Services";
    }
}
