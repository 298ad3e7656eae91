package jcolumn;

import java.util.Map;
import java.util.WeakHashMap;

import feature.performance.portfolio.PerformanceContractRenderer;

import jclient.Position;

/**
 * Keeps a position's contract description current while its tooltip is shown: one listener per
 * position, created on demand and refreshed when the contract changes.
 */
public final class ContractListener
{
    private static final Map<Position, ContractListener> ACTIVE = new WeakHashMap<Position, ContractListener>();

    private final PerformanceContractRenderer renderer;
    private int refreshCount;

    private ContractListener(PerformanceContractRenderer renderer)
    {
        this.renderer = renderer;
    }

    /** Returns the position's listener, creating it for the renderer if there is none. */
    public static synchronized ContractListener create(Position position, PerformanceContractRenderer renderer)
    {
        ContractListener l = ACTIVE.get(position);
        if(l == null)
        {
            l = new ContractListener(renderer);
            if(position != null)
                ACTIVE.put(position, l);
        }
        return l;
    }

    public static synchronized boolean isActive(Position position)
    {
        return position != null && ACTIVE.containsKey(position);
    }

    public static synchronized void refresh(Position position)
    {
        ContractListener l = ACTIVE.get(position);
        if(l != null)
            l.refreshCount++;
    }

    public static synchronized void remove(Position position)
    {
        ACTIVE.remove(position);
    }

    public PerformanceContractRenderer getRenderer()
    {
        return renderer;
    }

    public int getRefreshCount()
    {
        return refreshCount;
    }
}
