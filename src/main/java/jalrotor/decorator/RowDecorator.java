package jalrotor.decorator;

/**
 * A selection that the account summary tables decorate their lines with: the models build a
 * decorated {@link jalrotor.AccountNode} from the selections and a raw one.
 */
public interface RowDecorator
{
}
