package feature.productuniverse;

/**
 * The products that the user has chosen to work with. The configuration pages read the universe
 * whole, edit a copy, and put the edited map back whole.
 *
 * @param <U> the universe as the pages read it
 * @param <M> the map that an edit puts back
 */
public abstract class ProductUniverseBase<U, M> {

    private U universe;

    protected ProductUniverseBase(U universe) {
        this.universe = universe;
    }

    /** Builds the universe that an edited map stands for. */
    protected abstract U createUniverse(M map);

    public synchronized U getUniverse() {
        return universe;
    }

    /** Replaces the universe with the one the map stands for. */
    public synchronized void setUniverse(M map) {
        universe = createUniverse(map);
    }
}
