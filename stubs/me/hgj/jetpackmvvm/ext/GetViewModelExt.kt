// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
// Reads the ViewModel / ViewBinding classes a screen declares as type arguments of its base class.
@file:Suppress("UNCHECKED_CAST")

package me.hgj.jetpackmvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** The first type argument that is a class assignable to [base], searching up the class chain. */
internal fun findTypeArgument(obj: Any, base: Class<*>): Class<*>? {
    var type: java.lang.reflect.Type? = obj.javaClass.genericSuperclass
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                val argClass = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (argClass != null && base.isAssignableFrom(argClass)) return argClass
            }
        }
        clazz = clazz.superclass
        type = clazz?.genericSuperclass
    }
    return null
}

/**
 * The ViewModel class declared by [obj]'s class (e.g. Foo : BaseDialog2<MyVM, MyBinding> gives
 * MyVM::class.java).
 */
fun <VM> getVmClazz(obj: Any): VM =
    (findTypeArgument(obj, ViewModel::class.java)
        ?: throw IllegalStateException("${obj.javaClass.name} declares no ViewModel type argument")) as VM

/** Inflates the ViewBinding class declared by this object's class. */
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB {
    val clazz = findTypeArgument(this, ViewBinding::class.java)
        ?: throw IllegalStateException("${javaClass.name} declares no ViewBinding type argument")
    return clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
}

/** Inflates the ViewBinding class declared by this object's class into [parent] (not attached). */
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): VB {
    val clazz = findTypeArgument(this, ViewBinding::class.java)
        ?: throw IllegalStateException("${javaClass.name} declares no ViewBinding type argument")
    return clazz.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    ).invoke(null, layoutInflater, parent, attachToParent) as VB
}
