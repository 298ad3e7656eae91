/*
 * Keeps positions in a tree of contract nodes under a root that carries the invalid conid. For a
 * new conid, addPosition creates a node for it and for its chain of underlyings as reported by the
 * ContractSourceIf. It then hangs the top of that chain under the root or under a virtual node for
 * its primary holder, and stores the position in the nested VarPortfolio. Real nodes are kept in
 * m_hierarchyNodeMap and virtual ones in m_primaryNodeMap, so both maps and the tree links change
 * together. removePosition prunes emptied branches, and the query methods gather conids or
 * positions by recursive walks of a subtree.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import calvarel.ia.PriceVarianceRelation;

/**Class that contains hierarchy of positions linked via contractIDs
 */
@DontObfuscate
public class
PositionHierarchy <T extends PositionIf>
{
    /**
     * getNode maps this key to rootNode instead of doing a map lookup.
     */
    public static final ContractID ROOT_CONID = ContractID.INVALID_CONID;

    private VarPortfolio<T> varPortfolio;
    private PortfolioHierarchyTreeNode rootNode;
    /**
     * Holds real nodes by conid, including intermediate underlyings that hold no position; virtual
     * primary holder nodes are not stored here.
     */
    protected final Map<ContractID, PortfolioHierarchyTreeNode> m_hierarchyNodeMap =
        Collections.synchronizedMap( new HashMap<ContractID, PortfolioHierarchyTreeNode>() );
    /**
     * Holds virtual primary holder nodes, keyed by the primary underlying conid. A real node with
     * the same conid may sit beneath its virtual namesake.
     */
    protected final HashMap<ContractID, PortfolioHierarchyTreeNode> m_primaryNodeMap =
        new HashMap<ContractID, PortfolioHierarchyTreeNode>();
    private ContractSourceIf contractSource;


    public VarPortfolioIf<T> portfolio()
    {
        return varPortfolio;
    }


    public
    PositionHierarchy(String newScenario, ContractSourceIf newContractSource)
    {
        rootNode = new PortfolioHierarchyTreeNode( newScenario, ROOT_CONID );
        // The root is marked as having no price.
        rootNode.isNoPrice( true );
        varPortfolio = new VarPortfolio<T>( newScenario );

        contractSource = newContractSource;
    }


    /**
     * Adds a non-empty position and builds the chain of underlying nodes for it.
     * @param newPosition
     */
    public void
    addPosition( final T newPosition )
    {
        // Empty positions get neither a node nor a portfolio entry.
        if ( newPosition.isNonEmptyPosition() )
        {

            ContractID iID = newPosition.getConid();
            PortfolioHierarchyTreeNode existingNode = getNode( iID );

            // A conid that already has a node keeps its node and links; only the stored position
            // is replaced below.
            if ( existingNode == null )
            {
                final String scenario = newPosition.getScenarioId();
                final boolean isNoPrice = contractSource.isPriceInvalidCategory( iID, scenario );

                existingNode = createNode( iID, scenario, isNoPrice );
                ContractParameterIf contractParam = contractSource.getContractParam( iID );
                // Without contract parameters, the node has no underlying and goes straight to
                // setUltimateUnderNode.
                ContractID underlyingID = contractParam == null
                    ? null
                    : contractSource.getUnderlyingConidForAggregationHierarchy( contractParam );
                // The walk is skipped when the first underlying lookup returns the starting conid
                // itself, as for a non-derivative.
                while ( underlyingID != null
                    &&  ! ( underlyingID.equals( iID ) ) )
                {
                    PortfolioHierarchyTreeNode underlyingNode = getNode( underlyingID );

                    // Existing underlying nodes are reused, so two options on one stock share the
                    // stock's node. The walk still continues upward from the reused node.
                    if ( underlyingNode == null )
                    {
                        underlyingNode = createNode(
                            underlyingID, scenario,
                            contractSource.isPriceInvalidCategory( underlyingID, scenario ) );

                    }

                    // Links child and parent in both directions and then climbs, so existingNode
                    // ends as the topmost node of the chain.
                    underlyingNode.addChild( existingNode );
                    existingNode.setParent( underlyingNode );
                    existingNode = underlyingNode;

                    ContractParameterIf cpi = contractSource.getContractParam( underlyingID );
                    if( cpi != null )
                    {
                        // Only a derivative has a further underlying; a non-derivative or a
                        // contract without parameters ends the chain.
                        if( cpi.getAssetType().isDerivative() )
                        {
                            underlyingID = contractSource.getUnderlyingConidForAggregationHierarchy( cpi );
                        }
                        else // not derivated one, root of the tree
                        {
                            underlyingID = null;
                        }
                    }
                    else underlyingID = null;
                }

                setUltimateUnderNode( existingNode );
            }
            // Stored even when the node already existed, replacing any earlier position for the
            // conid.
            varPortfolio.setPosition( iID, newPosition );
        }
    }


    /**
     * @param iID
     * @return true if a position was removed
     */
    public boolean
    removePosition( final ContractID iID )
    {
        final PositionIf existingPos = getPosition(iID);
        // The cast is unchecked, but getPosition already returns positions of type T.
        return existingPos != null ? removePosition((T) existingPos) : false;
    }


    /**
     * @param removedPosition position to remove
     * @return true if the position was removed from the portfolio
     *
     */
    public boolean
    removePosition( final T removedPosition )
    {
        final ContractID iID = removedPosition.getConid();

        // The portfolio entry is removed before pruning, so the removed conid counts as having no
        // position.
        final boolean result = varPortfolio.removePosition( iID );

        // walk up to the root node and eliminate empty leaf nodes
        PortfolioHierarchyTreeNode node = getNode( iID );
        for ( ;( node != null ) && ( ! ( node.isRoot() ) ); )
        {
            ContractID nodeID = node.getConid();
            PositionIf nodePosition = getPosition( nodeID );
            // A node is pruned only when it has no children and no non-empty position. Removing
            // the only option under a stock that has no position prunes the option first, then the
            // stock.
            if ( node.getChildren().size() == 0 &&
                ( nodePosition == null || nodePosition.isEmptyPosition() ) )
            {
                PortfolioHierarchyTreeNode parent = node.getParent();
                parent.removeChild( node );
                // Virtual nodes live only in m_primaryNodeMap, so the node type selects the map to
                // remove from.
                if ( node.isVirtual() )
                {
                    m_primaryNodeMap.remove( nodeID );
                }
                else
                {
                    m_hierarchyNodeMap.remove( nodeID );
                }

            }
            node = node.getParent();
        }
        return result;
    }


    public boolean
    isEmpty()
    {
        return this.varPortfolio.isEmpty();
    }


    public void
    updatePosition( final T updatedPosition )
    {
        // An empty update removes the position and prunes its branch; a non-empty one adds or
        // replaces it.
        if ( ! updatedPosition.isEmptyPosition() )
        {
            addPosition( updatedPosition );
        }
        else
        {
            removePosition( updatedPosition );
        }
    }

    /**
     * @param updatedPosition
     */
    public void
    modifyPosition( final T updatedPosition )
    {
        final ContractID iID = updatedPosition.getConid();

        // A conid without a position goes to addPosition, which acts only when isNonEmptyPosition
        // holds.
        if ( getPosition( iID ) == null )
        {
            addPosition( updatedPosition );
        }
        else
        {
            updatePosition( updatedPosition );
        }

    }

    /**
     * @param instrumentID
     * @return position for the conid or null
     */
    public T
    getPosition( final ContractID instrumentID )
    {
        return this.varPortfolio.getPosition( instrumentID );
    }


    public  Set<T> getPositions()
    {
        return this.varPortfolio.getPositions();
    }



    private PortfolioHierarchyTreeNode
    createNode(
        final ContractID iID,
        final String newScenario,
        final boolean isNoPrice)
    {
        // Nodes made here are always real nodes registered in m_hierarchyNodeMap; virtual nodes
        // are built in setUltimateUnderNode.
        final PortfolioHierarchyTreeNode newNode = new PortfolioHierarchyTreeNode(
            newScenario, iID );
        newNode.isNoPrice( isNoPrice );

        this.m_hierarchyNodeMap.put( iID, newNode );
        return newNode;
    }

    public Set<ContractID>
    getAllHierachyConids()
    {
        Set<ContractID> allhash =  null;

        // The synchronized map's lock must be held while its key set is copied by iteration.
        synchronized(m_hierarchyNodeMap)
        {
            allhash = new HashSet<ContractID>( this.m_hierarchyNodeMap.keySet() );
        }
        return allhash;
    }


    public Set<ContractID>
    getPositionConids()
    {
        return this.varPortfolio.getPositionConids();
    }


    public Set<PortfolioHierarchyTreeNode>
    getUltimateUnderNodes()
    {
        // The top level holds real nodes without a primary holder and virtual primary holder
        // nodes.
        return this.rootNode.getChildren();
    }



    /**
     * All directly connected underliers that are not virtuals.
     * For the virtual ones, their direct children are returned instead.
     */
    public Set<ContractID>
    getGenericUnderlyingConids()
    {
        final Set<ContractID> result = new HashSet<ContractID>();

        for (final PortfolioHierarchyTreeNode node : this.rootNode.getChildren() )
        {
            if ( node.isVirtual() )
            {
                // A virtual node V with children A and B adds A and B, not V.
                for (final PortfolioHierarchyTreeNode childNode : node.getChildren() )
                {
                    result.add( childNode.getConid() );
                }
            }
            else
            {
                result.add( node.getConid() );
            }
        }
        return result;
    }


    public Set<ContractID>
    getUltimateUnderConids()
    {
        final Set<ContractID> result = new HashSet<ContractID>();

        for (final PortfolioHierarchyTreeNode node : this.rootNode.getChildren() )
        {
            result.add( node.getConid() );
        }
        return result;
    }


    /**Returns the root node for ROOT_CONID, otherwise m_hierarchyNodeMap.get( iID )
     */
    public PortfolioHierarchyTreeNode
    getNode( final ContractID iID )
    {
        return ROOT_CONID.equals( iID ) ? rootNode : m_hierarchyNodeMap.get( iID );
    }

    /**
     * @param iID
     * @return primary holder node for the conid or null
     */
    public PortfolioHierarchyTreeNode
    getPrimNode( final ContractID iID )
    {
        return m_primaryNodeMap.get( iID );
    }

    public PortfolioHierarchyTreeNode
    getRoot()
    {
        return this.rootNode;
    }

    public boolean
    hasNode( final ContractID iID )
    {
        // Checks the root and real nodes first, then virtual primary nodes.
        final PortfolioHierarchyTreeNode node =  getNode( iID );

        if ( node != null )
        {
            return true;
        }
        return m_primaryNodeMap.get( iID ) != null ? true : false;


    }

    public boolean
    hasPrimaryNode( final ContractID iID )
    {
        return m_primaryNodeMap.get( iID ) != null;
    }

    /**
     * @param startConid
     * @return conids of the subtree starting at the given conid
     */
    public Set<ContractID>
    getConidSubSet( final ContractID startConid )
    {
        final HashSet<ContractID> result = new HashSet<ContractID>();

        // a non-positive conid selects the whole hierarchy
        if ( startConid.getConid() <= 0 )
        {
            // Copies the whole real-node key set; virtual nodes are not included.
            result.addAll( getAllHierachyConids() );

        }
        else
        {
            // A virtual primary node is preferred, so the subset covers every instrument grouped
            // under that holder, including the real node with the same conid.
            PortfolioHierarchyTreeNode primNode = getPrimNode( startConid );

            if ( primNode != null )
            {
                findSubTreeConids( primNode, result );
            }
            else
            {
                 // Falls back to the real node; an unknown conid gives an empty set.
                 primNode = getNode( startConid );
                 if ( primNode != null )
                 {
                     findSubTreeConids( primNode, result );
                 }
            }
         }
         return result;

    }

    public Set<T>
    getSubtreePositions( final ContractID startConid )
    {
        final Set<ContractID> conIDs = getConidSubSet( startConid );

        final Set<T> result = new HashSet<T>();

        for ( final ContractID conID  : conIDs)
        {
            // Intermediate underlying nodes may have no position, so missing entries are skipped.
            final T pos = this.varPortfolio.getPosition( conID );
            if ( pos != null )
            {
                result.add( pos );
            }
        }

        return result;
    }


    /**
     * @param parentNode
     * @return all children of this node conids including any levels
     */
    protected Set<ContractID>
    getConidSubSet( final PortfolioHierarchyTreeNode parentNode )
    {
        final HashSet<ContractID> result = new HashSet<ContractID>();
        findSubTreeConids( parentNode, result );

        return result;
    }


    protected Set<PortfolioHierarchyTreeNode>
    getSubPortfolioNodes( final PortfolioHierarchyTreeNode parentNode)
    {
        final HashSet<PortfolioHierarchyTreeNode> result = new HashSet<PortfolioHierarchyTreeNode>();
        findSubTreeNodes( parentNode, result );
        return result;
    }

    /**
     * Attaches the node under its primary holder node, or under the root if it has none.
     * @param newNode
     */
    protected void
    setUltimateUnderNode( final PortfolioHierarchyTreeNode newNode )
    {
        final ContractID iID = newNode.getConid();
        // The contract source tells whether this topmost node belongs to a primary holder.
        final PriceVarianceRelation primaryInstrument = contractSource.getPrimaryInfo(
            iID, newNode.getScenarioId() );

        // Looked up first under the node's own conid, for the case where a virtual holder for this
        // conid already exists.
        PortfolioHierarchyTreeNode existingPrimaryNode = this.m_primaryNodeMap.get( iID );

        if ( primaryInstrument != null )
        {
            // The virtual holder is keyed by the relation's primary underlying conid, not by the
            // node's own conid.
            final ContractID primaryIID = new ContractID( primaryInstrument.primaryUndConid() );

            existingPrimaryNode = this.m_primaryNodeMap.get( primaryIID );
            if ( existingPrimaryNode == null )
            {
                // in some cases the primary holder may be without position
                existingPrimaryNode = new PortfolioHierarchyTreeNode( newNode.getScenarioId(), primaryIID );
                existingPrimaryNode.virtual( true );
                this.rootNode.addChild( existingPrimaryNode );
                existingPrimaryNode.setParent( this.rootNode );

                // A real node with the holder's conid is moved beneath the new virtual holder and
                // off the root, so the two are not siblings.
                PortfolioHierarchyTreeNode existingPrimaryCopy = getNode( primaryIID );
                if ( existingPrimaryCopy != null )
                {
                    existingPrimaryCopy.setParent( existingPrimaryNode );
                    existingPrimaryNode.addChild( existingPrimaryCopy );
                    this.rootNode.removeChild( existingPrimaryCopy );
                }
                m_primaryNodeMap.put( primaryIID, existingPrimaryNode );
            }

            newNode.setParent( existingPrimaryNode );
            existingPrimaryNode.addChild( newNode );
            // Also removed from the root's children, in case it had been attached there earlier.
            this.rootNode.removeChild( newNode );
            return;
        }
        // Without a relation, a node whose conid already has a virtual holder goes under that
        // holder.
        if ( existingPrimaryNode != null )
        {
            newNode.setParent( existingPrimaryNode );
            existingPrimaryNode.addChild( newNode );
            this.rootNode.removeChild( newNode  );

        }
        else
        {
            // Otherwise the node becomes a top-level child of the root.
            newNode.setParent( this.rootNode );
            this.rootNode.addChild( newNode );

        }
    }



    /**
     * @param testNode
     * @return true if no node of the subtree has a non-zero position size
     */
    protected boolean
    isSubPortfolioEmpty( final PortfolioHierarchyTreeNode testNode )
    {
        final Set<PortfolioHierarchyTreeNode> subNodes = getSubPortfolioNodes( testNode );
        double positionSize;

        for ( final PortfolioHierarchyTreeNode node : subNodes )
        {
            // The subtree includes testNode itself, and a missing position counts as size 0.
            positionSize = getPositionSize( node.getConid() );
            if ( positionSize != 0.0 )
            {
                return false;

            }
        }
        return true;
    }


    /**
     * @param instrumentID
     * @return position size, 0 if there is no position
     */
    protected double
    getPositionSize( final ContractID instrumentID )
    {
       return this.varPortfolio.getPositionSize( instrumentID );
    }


    /**
     * @param instrumentID
     * @return contract multiplier, 1 if contract parameters are missing
     */
    protected double
    getMultiplier( final ContractID instrumentID)
    {
        final ContractParameterIf contParams =
            contractSource.getContractParam( instrumentID );

        // Missing parameters give a multiplier of 1.0, so a size of 5 stays 5 when multiplied.
        return ( contParams == null ) ? 1.0 : contParams.getMultiplier();
    }



    /**
     * @param currentNode
     * @param branchNodeIDs
     */
    private void
    findSubTreeConids(
        final PortfolioHierarchyTreeNode currentNode,
        final Set<ContractID> branchNodeIDs)
    {
        // Adds each node before its children. The set absorbs repeated conids, such as a virtual
        // holder and its real namesake.
        branchNodeIDs.add( currentNode.getConid() );

        for ( final PortfolioHierarchyTreeNode child : currentNode.getChildren() )
        {
            findSubTreeConids( child, branchNodeIDs );
        }
    }


    /**
     * @param currentNode
     * @param branchNodes
     */
    private void
    findSubTreeNodes(
        final PortfolioHierarchyTreeNode currentNode,
        final Set<PortfolioHierarchyTreeNode> branchNodes)
    {
        // Collects node objects rather than conids, so a virtual holder and its real namesake stay
        // separate entries.
        branchNodes.add( currentNode );

        for ( final PortfolioHierarchyTreeNode child : currentNode.getChildren() )
        {
            findSubTreeNodes( child, branchNodes );
        }
    }

/** Pseudo portfolio class used for aggregating
 *  the positions of a hierarchy by conid
 *
 */
@DontObfuscate
static class VarPortfolio <T extends PositionIf> implements VarPortfolioIf <T>
{

    /**
     * Holds positions keyed by conid, separate from the nodes; a node can exist without an entry
     * here.
     */
    private final Map<ContractID, T> positions =
        Collections.synchronizedMap( new HashMap<ContractID, T>() );
    private final String scenarioId;


    /**
     * @param newScenario
     */
    public
    VarPortfolio( final String newScenario )
    {
        scenarioId = newScenario;
    }


    /**
     * @param instrumentID
     * @return true if the position size is non-zero
     */
    @Override
    public boolean
    hasPosition( final ContractID instrumentID )
    {
        // A stored position of size 0 gives false, the same as having no position.
        final boolean posSet = getPositionSize( instrumentID ) != 0.0;
        return posSet ? true : false;
    }


    /**
     * @param instrumentID
     * @return position size, 0 if there is no position
     */
    @Override
    public double
    getPositionSize( final ContractID instrumentID )
    {
        final T position = positions.get( instrumentID );
        return  position == null ?
            0.0 : position.getPositionSizeDouble();
    }


    /**
     * @param instrumentID
     * @param position
     */
    public void
    setPosition( final ContractID instrumentID, final T position )
    {
        // Replaces any earlier position for the conid.
        positions.put( instrumentID, position );
    }


    /**
     * @param instrumentID
     * @return true if a position was removed
     */
    public boolean
    removePosition( final ContractID instrumentID )
    {
        final PositionIf position = positions.remove( instrumentID );
        return position != null;

    }


    /**
     * @param instrumentID
     * @return position for the conid or null
     */
    @Override
    public T
    getPosition( final ContractID instrumentID )
    {
        return positions.get( instrumentID );
    }


    @Override
    public String
    getScenarioId()
    {
        return scenarioId;
    }


    public boolean
    isEmpty()
    {
        return this.positions.isEmpty();
    }

    @Override
    public Set<ContractID>
    getPositionConids()
    {
        Set<ContractID> allhash =  null;

        synchronized( this.positions)
        {
            // The copy is taken under the map's lock, so callers get a snapshot they can iterate
            // without holding it.
            allhash = new HashSet<ContractID>( this.positions.keySet() );
        }
        return allhash;
    }


    @Override
    public Set<T>
    getPositions()
    {
        Set<T> allhash =  null;

        synchronized( this.positions )
        {
            // A snapshot of the values in a HashSet, so positions that compare equal collapse into
            // one entry.
            allhash  =  new HashSet<T>( this.positions.values() );
        }
        return allhash;
    }


}// End class VarPortfolio

}// End class PositionHierarchy
