package consent;

/**
 * Marks what DeferredTask accepts for its keys without a job of their own.
 */
public interface LifecycleHolder {
}
