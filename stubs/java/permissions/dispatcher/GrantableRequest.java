package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher 3.x: a pending request that runs its guarded call once the
 * permissions are granted.
 */
public interface GrantableRequest extends PermissionRequest {

    void grant();
}
