/*
 * Holds LinkPattern objects in a plain ArrayList and reports LinkPattern as its element class
 * through ListOfXmlables, with typed helpers to add, fetch, remove and copy out patterns.
 */
package belvalio;

import java.util.ArrayList;
import java.util.HashSet;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArLinkPattern extends ArrayList implements ListOfXmlables, DontObfuscate {
    public boolean addPattern(LinkPattern linkPattern) {
        return super.add(linkPattern);
    }

    @Override
    public Object remove(int i) {
        return super.remove(i);
    }

    public void removePattern(LinkPattern linkPattern) {
        // The pattern must be present. indexOf matches with equals and returns -1 when it finds
        // nothing, which makes remove throw IndexOutOfBoundsException.
        super.remove(indexOf(linkPattern));
    }

    @Override
    public Class getElementClass() {
        return LinkPattern.class;
    }

    @Override
    public String getElementTag() {
        return null;
    }

    public LinkPattern getPattern(int i) {
        return (LinkPattern) get(i);
    }

    @Override
    public void clear() {
        super.clear();
    }

    public LinkPattern[] toPatternArray() {
        return (LinkPattern[]) toArray(new LinkPattern[0]);
    }

    public LinkPattern[] getPatternsExcept(LinkPattern pattern) {
        // A HashSet gathers the result, so duplicates collapse and list order is lost. With A, B,
        // A, C in the list and C excluded, the result holds A and B in any order.
        HashSet hashSet = new HashSet();
        int[] stateFlags = AbstractContent.getStateFlags();
        int i = 0;
        while (i < size()) {
            LinkPattern pattern2 = getPattern(i);
            if (stateFlags != null) {
                break;
            }
            if (stateFlags == null) {
                if (!pattern2.equals(pattern)) {
                    hashSet.add(pattern2);
                }
                i++;
            }
        }
        return (LinkPattern[]) hashSet.toArray((Object[]) new LinkPattern[0]);
    }

}
