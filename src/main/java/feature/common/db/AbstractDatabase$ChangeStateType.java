package feature.common.db;

/**
 * What a database change did to its item. Its users name it AbstractDatabase$ChangeStateType.
 */
public enum AbstractDatabase$ChangeStateType {
	INSERT,
	UPDATE,
	DELETE
}
