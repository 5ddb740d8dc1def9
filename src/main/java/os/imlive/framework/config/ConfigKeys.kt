/*
 * Keys of the framework's configuration table (Framework.getConfig).
 */
package os.imlive.framework.config

enum class ConfigKeys {
    /** Application context given to Framework.init. */
    APPLICATION_CONTEXT,
    /** os.imlive.framework.utils.log.LogEntity with the CLS log-service credentials and topic. */
    TENCENT_CLS_INFO,
    /** String uid written into every uploaded log record. */
    TENCENT_CLS_INFO_UID,
    /** String app type written into every uploaded log record. */
    APP_TYPE,
    /** Boolean, true once Configurator.markReady has run. */
    CONFIG_READY,
}
