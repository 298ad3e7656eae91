package feature.ui;

/** Something that a view shows to the user, such as a node of the settings tree. */
public interface Displayable {
}
