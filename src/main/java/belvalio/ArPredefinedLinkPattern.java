/*
 * Holds PredefinedLinkPattern objects in a plain ArrayList, reports their class through
 * ListOfXmlables, and can drop the entries whose isActive returns false.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArPredefinedLinkPattern extends ArrayList implements ListOfXmlables, DontObfuscate {
    public void removeInactive() {
        int[] stateFlags = AbstractContent.getStateFlags();
        Iterator it = iterator();
        while (it.hasNext()) {
            PredefinedLinkPattern predefinedLinkPattern = (PredefinedLinkPattern) it.next();
            if (!predefinedLinkPattern.isActive()) {
                // Removing through the iterator keeps the loop valid; calling the list's own
                // remove here would throw ConcurrentModificationException on the next step.
                it.remove();
            }
            if (stateFlags != null) {
                break;
            }
        }
    }

    @Override
    public Class getElementClass() {
        return PredefinedLinkPattern.class;
    }

    @Override
    public String getElementTag() {
        return null;
    }

    public PredefinedLinkPattern getPattern(int i) {
        return (PredefinedLinkPattern) get(i);
    }
}
