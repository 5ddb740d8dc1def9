/*
 * Pairs a nullable url with a nullable list of CommonPagModel dynamicParams.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.CommonPagModel

data class UserSouvenirCard constructor(
    var dynamicParams: List<CommonPagModel>?,
    var url: String?
    )
