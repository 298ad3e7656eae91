package portfolio;

import java.util.Comparator;

/**
 * A view of the portfolio panel (positions, strategies, models, accounts) that the panel lists as
 * visible; the views are ordered by their rank.
 */
public abstract class PortfolioViewKind {
    /** Orders the views by rank, then by name; two views of the same rank and name are one. */
    public static final Comparator<PortfolioViewKind> COMPARATOR =
            Comparator.comparingInt(PortfolioViewKind::rank).thenComparing(PortfolioViewKind::name);

    private final String name;
    private final int rank;

    protected PortfolioViewKind(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    public String name() {
        return name;
    }

    public int rank() {
        return rank;
    }

    @Override
    public String toString() {
        return name;
    }
}
