/*
 * Holds one log record for the HTTP logging interceptor, which serializes it with Gson. The enum
 * passed in selects which nested entity exists, and the other two stay null, so the output carries
 * only that part.
 */
package os.imlive.framework.utils.log

class ServiceFactoryLogEntity(val logEnum: ServiceFactoryLogEnum) {

    var resultLog: ResultLogEntity? = null
    var headerLog: HeaderLogEntity? = null
    var requestLog: RequestLogEntity? = null


    /**
     * The when covers every enum value, so exactly one of the three fields is non-null after
     * construction.
     */
    init {
        when(logEnum) {
            ServiceFactoryLogEnum.REQUEST -> requestLog = RequestLogEntity()
            ServiceFactoryLogEnum.HEADER -> headerLog = HeaderLogEntity()
            ServiceFactoryLogEnum.RESULT -> resultLog = ResultLogEntity()
        }
    }

    class RequestLogEntity {

        var method: String = ""
        var url: String = ""
        var body: String = ""
        var footer: String = ""

        /**
         * Renders an arrow line with method and URL, then the body and the footer, each on its own
         * line.
         */
        override fun toString(): String {
            return "-->  "+method+"  "+url+"\n"+body+"\n"+footer
        }
    }

    class HeaderLogEntity {

        var text: String = ""



        override fun toString(): String {
            return text
        }
    }

    class ResultLogEntity {
        var statusCode: String = ""
        var message: String = ""
        var protocolUrl: String = ""
        var elapsedMillis: Long = 0
        var body: String = ""
        var footer: String = ""

        override fun toString(): String {
            return "<--  "+statusCode+"  "+protocolUrl+"  ("+elapsedMillis+" ms)"+"\n"+body+"\n"+footer
        }

    }


    public enum class ServiceFactoryLogEnum {
        REQUEST,
        HEADER,
        RESULT
    }

}
