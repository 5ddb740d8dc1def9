/*
 * Declares the application-wide Glide module that Glide's annotation processing detects.
 */
package os.imlive.main.util.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class Module : AppGlideModule()
