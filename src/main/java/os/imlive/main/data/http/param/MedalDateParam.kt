/*
 * Groups the full, owned and worn medal lists.
 */
package os.imlive.main.data.http.param

/**
 * Only dataList is required; ownedList and selectList are null when absent.
 */
data class MedalDateParam (


        //所有的勋章
        val dataList: List<MedalParam>,
        //所有的拥有的勋章
        val ownedList : List<MedalParam>? = null,
        //所有的穿戴的勋章
        val selectList : List<MedalParam>? = null

)
