package scanner.sidecar;

/**
 * The template items of a sidecar scanner table's popup: the sorts of the template that the
 * clicked column offers.
 */
class TemplateMenu extends SidecarSortMenu {
}
