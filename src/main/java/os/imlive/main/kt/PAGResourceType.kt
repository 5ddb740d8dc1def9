/*
 * Enumerates three resource kinds; no data or behavior is attached to them here.
 */
package os.imlive.main.kt

enum class PAGResourceType {
    IMAGE,
    IMAGE_RES,
    TEXT
}
