/*
 * Request body with one page size; the annotation is placed on the backing field.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class PageSizeParam(
    @field:SerializedName("pageSize")
    var pageSize: Int
)
