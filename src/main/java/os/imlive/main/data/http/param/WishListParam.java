/*
 * Outer class that only groups three separate request bodies as static nested classes. It has no
 * fields of its own, so callers build the nested types directly.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListParam {

    /**
     * Body with a tid and an int type, both set once in the constructor.
     */
    public static class WishListListParam {

        @SerializedName("tid")
        private long tid;
        @SerializedName("type")
        private int type;

        public WishListListParam(long tid, int type) {
            this.tid = tid;
            this.type = type;
        }
    }

    /**
     * Gson writes the list as a JSON array of numbers. The constructor stores the caller's list
     * reference itself, so changes made to that list before serialization appear in the request.
     */
    public static class WishListGiftParam {

        @SerializedName("giftIdList")
        private List<Long> giftIdList;

        public WishListGiftParam(List<Long> giftIdList) {
            this.giftIdList = giftIdList;
        }
    }


    /**
     * Ids here are Integer values, while the gift ids above are Long, so the two lists cannot be
     * swapped.
     */
    public static class WishListRepayParam {

        @SerializedName("repayIdList")
        private List<Integer> repayIdList;

        public WishListRepayParam(List<Integer> repayIdList) {
            this.repayIdList = repayIdList;
        }
    }
}
