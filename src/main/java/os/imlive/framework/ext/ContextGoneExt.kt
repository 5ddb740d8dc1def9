/*
 * Property form of isContextGone (ActivityExt.kt) for the views that read context.isContextGone:
 * true for null or a finishing / destroyed Activity. Kept in its own file because the property
 * getter and the function would share the JVM name isContextGone in one facade.
 */
package os.imlive.framework.ext

import android.content.Context

val Context?.isContextGone: Boolean
    get() = isContextGone()
