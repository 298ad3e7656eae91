package feature.clearing;

/**
 * A clearing item of a wealth manager account: its account spec is a WealthManagerPTAAccountSpec.
 */
public interface WealthManagerAccountType {
}
