/*
 * Singleton holding one replaceable LoadingImpl; each setLoadingImpl call overwrites the previous
 * one.
 */
package os.imlive.framework.manager.loading

/**
 * loading view 控制器
 */
object LoadingManger {

    private var loadingImpl: LoadingImpl? = null

    fun setLoadingImpl(loadingImpl: LoadingImpl) {
        this.loadingImpl = loadingImpl
    }

}
