package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * The models known for each account (AccountModelStore keeps them as the requests answer).
 */
public interface ModelRepository
{
	/** The models known for the account; null while none were answered for it. */
	Set<AccountSpec> find(String account);
}
