/*
 * Empty marker interface that LoadingManger stores as its loading view implementation.
 */
package os.imlive.framework.manager.loading

interface LoadingImpl {

}
