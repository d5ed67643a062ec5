package protocol;

/**
 * The module and method an action URL names.
 */
public interface UriInfo {
    String module();

    String method();
}
