/*
 * The model of a list's footer row (the "no more" line) in the BRV moment, notice and topic
 * lists: adapters add one with addFooter(Footer()) and bind it with addType<Footer>(layout).
 * Each instance is its own row, so removeFooter(footer) removes exactly the one added.
 */
package os.imlive.main.ui.dynamic.widget

class Footer
