package feature.volatilitylab.hmdsquery;

import java.util.List;

import jclient.Instrument2;

/**
 * A history query of one option-model parameter (a dividend or an interest rate) of an underlying
 * for the given expiries.
 */
public class ParameterQuery extends QueryKey {
  private final String parameter;
  private final Instrument2 baseUnderlying;
  private final List<String> expiries;

  public ParameterQuery(QueryKey key, String parameter, Instrument2 baseUnderlying, List<String> expiries) {
    super(key.getContract(), key.getDataType(), key.getPeriod(), key.getStyle());
    this.parameter = parameter;
    this.baseUnderlying = baseUnderlying;
    this.expiries = expiries;
  }

  public String getParameter() {
    return parameter;
  }

  public Instrument2 getBaseUnderlying() {
    return baseUnderlying;
  }

  public List<String> getExpiries() {
    return expiries;
  }

  /** A parameter is asked for a known underlying and at least one expiry. */
  public boolean isValid() {
    return parameter != null && baseUnderlying != null && expiries != null && !expiries.isEmpty();
  }

  @Override
  public rallero.paced.QueryKey copy() {
    return new ParameterQuery(this, parameter, baseUnderlying, expiries);
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o) && o instanceof ParameterQuery && parameter.equals(((ParameterQuery) o).parameter)
        && expiries.equals(((ParameterQuery) o).expiries);
  }

  @Override
  public int hashCode() {
    return super.hashCode() * 31 + parameter.hashCode();
  }

  @Override
  public String toString() {
    return parameter + " " + expiries + " " + super.toString();
  }
}
