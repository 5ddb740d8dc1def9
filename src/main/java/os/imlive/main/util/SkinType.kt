/*
 * Maps an integer skin code to one of three fixed skin objects, and each object carries its code
 * in type.
 */
package os.imlive.main.util

sealed class SkinType(val type :Int){

     object Normal : SkinType(0)

     object MidAutumn : SkinType(1)

     object NationalDay : SkinType(2)

    companion object{
        /**
         * 0 无皮肤， 1 中秋 ，2 国庆
         */
        @JvmStatic
        fun findType(type :Int): SkinType {
            // Any code other than 0 or 1, including -1, yields NationalDay.
            return when(type){
                0 ->{
                    Normal
                }
                1->{
                    MidAutumn
                }
                else->{
                    NationalDay
                }
            }
        }
    }
}
