/*
 * Attribute arrays of the app's custom views, gathered in one place for the views that read their
 * XML attributes through ResourceIds.styleable.X instead of R.styleable.X.
 */
package os.imlive.main

object ResourceIds {

    @Suppress("ClassName")
    object styleable {
        @JvmField
        val UserGender: IntArray = R.styleable.UserGender

        @JvmField
        val UserFollow: IntArray = R.styleable.UserFollow

        @JvmField
        val TopicTagView: IntArray = R.styleable.TopicTagView
    }
}
