/*
 * Groups three small mount request bodies as static nested classes, each filled in one constructor
 * call and serialized under its @SerializedName keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;



    public class MountParam {
        public static class PurchaseCarParam {
            @SerializedName("sceneCode")
            private int sceneCode;
            public PurchaseCarParam(int sceneCode) {
                this.sceneCode = sceneCode;
            }
        }

    /**
     * 更新坐骑状态参数
     */
    public static  class UpdateParam {
        /**
         * Takes the scene code first and the status second, the same order as the fields.
         */
        public UpdateParam(int sceneCode,int status) {
            this.sceneCode = sceneCode;
            this.status = status;
        }
        @SerializedName("sceneCode")
        private int sceneCode;

        @SerializedName("status")
        private int status;

    }

    /**
     * 更新坐骑状态参数
     */
    public static  class CarSwitchParam {

        /**
         * The switch is an int under "showCar", not a boolean.
         */
        public CarSwitchParam(int showCar) {
            this.showCar = showCar;
        }

        @SerializedName("showCar")
        private int showCar;
    }
}
