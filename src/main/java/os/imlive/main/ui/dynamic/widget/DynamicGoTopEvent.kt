/*
 * Asks the moment lists to scroll back to the top and reload their first page.
 */
package os.imlive.main.ui.dynamic.widget

class DynamicGoTopEvent
