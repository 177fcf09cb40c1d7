package app.context;

/**
 * Interface with no members, implemented by AppContextHolder in this package.
 */
public interface ContextBase {
}
