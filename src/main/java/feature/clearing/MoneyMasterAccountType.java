package feature.clearing;

/**
 * A clearing item of a money master account: its account spec is a MoneyMasterPTAAccountSpec.
 */
public interface MoneyMasterAccountType {
}
