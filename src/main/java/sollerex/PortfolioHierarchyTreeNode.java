package sollerex;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A node of a position hierarchy: a contract, in a scenario, under the underlying it is
 * aggregated into and over the contracts aggregated into it. A virtual node stands for a primary
 * holder that has no position of its own.
 */
public class PortfolioHierarchyTreeNode {

    private final String m_scenarioId;
    private final ContractID m_conid;
    private final Set<PortfolioHierarchyTreeNode> m_children = new LinkedHashSet<PortfolioHierarchyTreeNode>();
    private PortfolioHierarchyTreeNode m_parent;
    private boolean m_noPrice;
    private boolean m_virtual;

    public PortfolioHierarchyTreeNode(String scenarioId, ContractID conid) {
        m_scenarioId = scenarioId;
        m_conid = conid;
    }

    /**
     * The checks of the hierarchy's request handling and interpolation are on in every build;
     * primaryGuard tells they run, secondaryGuard that none is skipped.
     */
    static boolean primaryGuard() {
        return true;
    }

    static boolean secondaryGuard() {
        return false;
    }

    public ContractID getConid() {
        return m_conid;
    }

    public String getScenarioId() {
        return m_scenarioId;
    }

    /** The node of the whole portfolio, which all others hang under. */
    public boolean isRoot() {
        return PositionHierarchy.ROOT_CONID.equals(m_conid);
    }

    public PortfolioHierarchyTreeNode getParent() {
        return m_parent;
    }

    public void setParent(PortfolioHierarchyTreeNode parent) {
        m_parent = parent;
    }

    public Set<PortfolioHierarchyTreeNode> getChildren() {
        return Collections.unmodifiableSet(m_children);
    }

    public void addChild(PortfolioHierarchyTreeNode child) {
        m_children.add(child);
    }

    public void removeChild(PortfolioHierarchyTreeNode child) {
        m_children.remove(child);
    }

    /** Marks a contract whose price is in an invalid category. */
    public void isNoPrice(boolean noPrice) {
        m_noPrice = noPrice;
    }

    public boolean isNoPrice() {
        return m_noPrice;
    }

    /** Marks a primary holder added without a position of its own. */
    public void virtual(boolean virtual) {
        m_virtual = virtual;
    }

    public boolean isVirtual() {
        return m_virtual;
    }

    @Override
    public String toString() {
        return m_conid + "/" + m_scenarioId + (m_virtual ? " (virtual)" : "");
    }
}
