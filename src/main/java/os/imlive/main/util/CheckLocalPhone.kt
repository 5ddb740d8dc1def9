/*
 * Declares an empty class with an empty companion object and no behaviour.
 */
package os.imlive.main.util

class CheckLocalPhone {




    companion object


}
