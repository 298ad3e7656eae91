/*
 * Defines a set of feed kinds, each with an index and an enabled flag, that register themselves in
 * a shared list as they are constructed; subclasses supply createHandle and createConnection.
 */
package rallero.esignal;

import java.util.ArrayList;
import java.util.Collection;

public abstract class FeedType
{
    /**
     * Declared before the constants so it exists when their constructors add to it during class
     * initialisation.
     */
    private final static Collection<FeedType> registry = new ArrayList<FeedType>();
    private static String[] guard;
     
    public final static FeedType LEGACY = new LegacyFeed(0);
    public final static FeedType BASIC = new BasicFeed(1);
    public final static FeedType STANDARD = new StandardFeed(2, true);
    public final static FeedType EXTENDED = new ExtendedFeed(3, true);
    public final static FeedType PREMIUM = new PremiumFeed(4, true);
    public final static FeedType ADVANCED = new AdvancedFeed(5, true);
    public final static LimitedFeed LIMITED = new LimitedFeed(6);

    public static int count()
    {
        // Counts every constructed FeedType, the seven constants here included.
        return registry.size();
    }

    public static Collection<FeedType> all()
    {
        // Returns the live list, not a copy, so changes through it alter count().
        return registry;
    }
    
    private final int index;

    public int getIndex()
    {
        return index;
    }
    
    private final boolean enabled;

    public boolean isEnabled()
    {
        return enabled;
    }
    
    protected FeedType(int index)
    {
        // One-argument construction registers the feed as not enabled.
        this(index, false);
    }
    
    FeedType(int index, boolean enabled)
    {
        this.index = index;
        this.enabled = enabled;
        registry.add(this);
    }   
    
    @Override
    public String toString()
    {
        return getClass().getName() + ' ' + index + ' ' + enabled;
    }

    abstract Object createHandle(String symbol);
    
    abstract Order createConnection(String conn, boolean deferred, int symbol);

	public static String[] getGuard() {
		return guard;
	}

	public static void setGuard(String[] guard) {
		FeedType.guard = guard;
	}
}
