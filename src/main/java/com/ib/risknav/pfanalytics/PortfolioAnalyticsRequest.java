package com.ib.risknav.pfanalytics;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A request for analytics of a set of portfolios (accounts): which analytics, as of which date
 * (none for now), under which id. Built with newBuilder.
 */
@DontObfuscate
public final class PortfolioAnalyticsRequest {

  private final Set<String> portfolios;
  private final boolean nav;
  private final String id;
  private final Expiry date;

  private PortfolioAnalyticsRequest(Builder b) {
    this.portfolios = Collections.unmodifiableSet(new LinkedHashSet<>(b.portfolios));
    this.nav = b.nav;
    this.id = b.id;
    this.date = b.date;
  }

  /**
   * @param portfolios the account codes to analyse
   */
  public static Builder newBuilder(Set<String> portfolios) {
    return new Builder(portfolios);
  }

  public Set<String> getPortfolios() {
    return portfolios;
  }

  /** @return true if the net asset value is asked for */
  public boolean isNav() {
    return nav;
  }

  public String getId() {
    return id;
  }

  /** @return the as-of date; null for now */
  public Expiry getDate() {
    return date;
  }

  @Override
  public String toString() {
    return "PortfolioAnalyticsRequest[" + id + " " + portfolios + (nav ? " nav" : "") + (date == null ? "" : " @" + date) + "]";
  }

  /** Collects the parts of a request. */
  public static final class Builder {
    private final Set<String> portfolios;
    private boolean nav;
    private String id;
    private Expiry date;

    private Builder(Set<String> portfolios) {
      this.portfolios = portfolios;
    }

    /** Asks for the net asset value. */
    public Builder nav() {
      this.nav = true;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder date(Expiry date) {
      this.date = date;
      return this;
    }

    public PortfolioAnalyticsRequest build() {
      return new PortfolioAnalyticsRequest(this);
    }
  }
}
