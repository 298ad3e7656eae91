package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/**
 * An industry group definition. An industry group is defined by up to three levels: Sector, Group, Sub-Group.
 * Each level in the hierarchy is a strict subset of the parent level. Therefore, any Group definition must include a Sector,
 * and any Sub-Group definition must include a Group and Sector.
 */
@DontObfuscate
public class IndustryGroup {

    /**
     * Special value indicating that all industries should be included.
     */
    public final static IndustryGroup ALL_INDUSTRIES = new IndustryGroup(true);

    private final String sector;
    private final String group;
    private final String subgroup;

    /**
     * Create an empty industry group.
     */
    public static IndustryGroup emptyGroup() {
        return new IndustryGroup(false);
    }

    /**
     * Create an industry group for all Groups and Subgroups within the Sector
     *
     * @param sector sector
     */
    public static IndustryGroup allGroupsAndSubGroup(String sector) {
        return new IndustryGroup(sector);
    }

    /**
     * Create an industry group for all Subgroups of the Group and Sector defined
     *
     * @param sector sector
     * @param group  group
     */
    public static IndustryGroup allSubGroup(String sector, String group) {
        return new IndustryGroup(sector, group);
    }

    /**
     * Constructor for an all-inclusive industry group
     *
     * @param dummy dummy argument to allow disambiguation in method signature
     */
    private IndustryGroup(boolean dummy) {
        // ALL_INDUSTRIES gets null, meaning any, in every level. The empty group gets "" instead,
        // so none of its isAny methods is true and it prints " |  | ".
        sector = (dummy ? null : "");
        group = (dummy ? null : "");
        subgroup = (dummy ? null : "");
    }

    /**
     * Construct an IndustryGroup for all Groups and Subgroups within the Sector
     *
     * @param sector sector
     */
    private IndustryGroup(String sector) {
        // A null sector becomes "", so ALL_INDUSTRIES is the only group with a null sector. Null
        // group and subgroup here mean any.
        this.sector = (sector == null ? "" : sector);
        this.group = null;
        this.subgroup = null;
    }

    /**
     * Construct an IndustryGroup for all Subgroups of the Group and Sector defined
     *
     * @param sector sector
     * @param group  group
     */
    private IndustryGroup(String sector, String group) {
        this.sector = (sector == null ? "" : sector);
        this.group = (group == null ? "" : group);
        this.subgroup = null;
    }

    /**
     * Construct an IndustryGroup for specific industry group, subgroup and sector
     *
     * @param sector sector
     * @param group  group
     * @param subgroup subgroup
     */
    public IndustryGroup(String sector, String group, String subgroup) {
        // Nulls become "", so this public constructor never yields an all-inclusive level.
        this.sector = (sector == null ? "" : sector);
        this.group = (group == null ? "" : group);
        this.subgroup = (subgroup == null ? "" : subgroup);
    }

    /**
     * Is the Sector field empty (all-inclusive)?
     */
    public boolean isAnySector() {
        return sector == null;
    }

    /**
     * Is the Group field empty (all-inclusive)?
     */
    public boolean isAnyGroup() {
        return group == null;
    }

    /**
     * Is the Sub-Group field empty (all-inclusive)?
     */
    public boolean isAnySubgroup() {
        return subgroup == null;
    }

    public String getGroup() {
        return group;
    }

    public String getSector() {
        return sector;
    }

    public String getSubgroup() {
        return subgroup;
    }

    @Override
    public String toString() {
        // A sector Tech with group Software and any subgroup prints "Tech | Software | *".
        return (sector == null ? "All Industries" : sector + " | " + (group == null ? "*" : group) + " | " + (subgroup == null ? "*" : subgroup));
    }

    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof IndustryGroup)) {
            return false;
        }

        IndustryGroup ig = (IndustryGroup) other;
        if (!equals(sector, ig.sector)) {
            return false;
        }
        if (!equals(group, ig.group)) {
            return false;
        }
        return (equals(subgroup, ig.subgroup));
    }

    @Override
    public int hashCode() {
        // Equal fields give equal strings, so this agrees with equals. A group literally named "*"
        // prints like an any-group, so those two share a hash without being equal.
        return toString().hashCode();
    }

    /**
     * Two nulls are equal, and null never equals "", so an any level differs from an empty one.
     */
    private static boolean equals(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return true;
        }
        if (s1 == null) {
            return false;
        }
        return s1.equals(s2);
    }
}
