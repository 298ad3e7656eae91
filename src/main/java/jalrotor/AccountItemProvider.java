package jalrotor;

import java.util.List;

/**
 * Supplies the items of an account combo, in the order it lists them.
 */
public interface AccountItemProvider {
	List<AccountComboItem> getItems();
}
