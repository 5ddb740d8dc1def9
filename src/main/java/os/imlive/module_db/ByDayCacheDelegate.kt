/*
 * Declares an empty class with no members, state or behaviour.
 */
package os.imlive.module_db

class ByDayCacheDelegate
