package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher 3.x (not served by any registry): a pending permission
 * request that the rationale screen lets go on.
 */
public interface PermissionRequest {

    /**
     * Only proceed() is declared here; the library's interface also has cancel().
     */
    void proceed();
}
