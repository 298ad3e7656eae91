package feature.activitymonitor.ui;

import jalrotor.def.AccountSpec;

import java.util.Objects;

/**
 * The accounts an activity monitor shows in a performance mode, as an account spec. DEFAULT
 * filters by the default spec. Two filters of the same spec are equal.
 */
public final class AccountFilter {

  public static final AccountFilter DEFAULT = new AccountFilter(AccountSpec.DEFAULT);

  private final AccountSpec accountSpec;

  public AccountFilter(AccountSpec accountSpec) {
    this.accountSpec = accountSpec;
  }

  public AccountSpec getAccountSpec() {
    return accountSpec;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof AccountFilter && Objects.equals(accountSpec, ((AccountFilter) o).accountSpec);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(accountSpec);
  }
}
