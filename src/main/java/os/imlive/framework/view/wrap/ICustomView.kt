package os.imlive.framework.view.wrap

/**
 * Marker interface for custom image views that should be treated as images
 * in flow layout operations.
 */
interface ICustomView
