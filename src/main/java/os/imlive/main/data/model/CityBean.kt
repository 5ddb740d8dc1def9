/*
 * Holds a named entry with an id and a nested list of child entries.
 */
package os.imlive.main.data.model

class CityBean {

    var id: String? = null
    val name: String = ""
    val cityList: List<CityListDTO> = arrayListOf()

    class CityListDTO {
        var id: String? = null
        val name: String = ""
    }
}
