/*
 * Pairs a sceneCode with a status value in one request body.
 */
package os.imlive.main.data.http.param

data class CarUpdateParam(
    val sceneCode: Int,
    val status: Int
)
