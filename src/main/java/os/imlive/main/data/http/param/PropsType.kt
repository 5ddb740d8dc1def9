/*
 * Four category constants; PROP and PROPS are separate values, each with its own ordinal.
 */
package os.imlive.main.data.http.param

enum class PropsType {
    PROPS, CAR, DECORATE,PROP
    ;
}
