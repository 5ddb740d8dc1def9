/*
 * A banner adapter base that builds every page holder from one layout resource and picks the
 * holder class by reflection. onCreateHolder routes through onCreateDefViewHolder and
 * createBaseViewHolder, which inflates the item view. It then walks from the concrete adapter
 * class up its superclasses to find a generic type argument that is a BaseViewHolder. A found
 * class is constructed with the view; if none is found or construction fails, a plain
 * BaseViewHolder is used instead.
 */
package os.imlive.main.ui.live.widget

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter
import java.lang.reflect.Constructor
import java.lang.reflect.GenericSignatureFormatError
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.MalformedParameterizedTypeException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseBannerAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    list: MutableList<T>? = null,
) : BannerAdapter<T, VH>(list) {
    open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createBaseViewHolder(parent, layoutResId)
    }

    open fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): VH {
        return createBaseViewHolder(parent.getItemView(layoutId))
    }

    open fun createBaseViewHolder(view: View): VH {
        // The walk starts at the runtime subclass and climbs, so a holder type fixed by any
        // ancestor's generic superclass is found, and the first match wins.
        var temp: Class<*>? = javaClass
        var z: Class<*>? = null
        while (z == null && null != temp) {
            z = getInstancedGenericKClass(temp)
            temp = temp.superclass
        }
        // 泛型擦除会导致z为null
        val vh: VH? = if (z == null) BaseViewHolder(view) as VH else createBaseGenericKInstance(
            z,
            view
        )
        // A null from failed construction also falls back to a plain BaseViewHolder.
        return vh ?: (BaseViewHolder(view) as VH)
    }

    private fun createBaseGenericKInstance(z: Class<*>, view: View): VH? {
        return try {
            val constructor: Constructor<*>
            // Top-level and static nested classes need a (View) constructor. An inner class takes
            // the enclosing adapter as its first parameter. Because that lookup uses this
            // adapter's exact runtime class, an inner holder declared in a different class yields
            // NoSuchMethodException and a null result.
            if (!z.isMemberClass || Modifier.isStatic(z.modifiers)) {
                constructor = z.getDeclaredConstructor(View::class.java)
                // This lets private constructors be invoked.
                constructor.isAccessible = true
                constructor.newInstance(view) as VH
            } else {
                constructor = z.getDeclaredConstructor(this.javaClass, View::class.java)
                constructor.isAccessible = true
                constructor.newInstance(this, view) as VH
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: InstantiationException) {
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only the direct generic superclass of z is checked. For an adapter declared as MyAdapter :
     * BaseBannerAdapter<Item, MyHolder>, the arguments are Item and MyHolder, and MyHolder is
     * returned. A parameterized holder such as Holder<X> returns its raw Holder class. Type
     * variables, no match or a malformed signature give null.
     */
    private fun getInstancedGenericKClass(z: Class<*>): Class<*>? {
        try {
            val type = z.genericSuperclass
            if (type is ParameterizedType) {
                val types = type.actualTypeArguments
                for (temp in types) {
                    if (temp is Class<*>) {
                        if (BaseViewHolder::class.java.isAssignableFrom(temp)) {
                            return temp
                        }
                    } else if (temp is ParameterizedType) {
                        val rawType = temp.rawType
                        if (rawType is Class<*> && BaseViewHolder::class.java.isAssignableFrom(
                                rawType
                            )
                        ) {
                            return rawType
                        }
                    }
                }
            }
        } catch (e: GenericSignatureFormatError) {
            e.printStackTrace()
        } catch (e: TypeNotPresentException) {
            e.printStackTrace()
        } catch (e: MalformedParameterizedTypeException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The default ignores viewType, so every page is inflated from layoutResId.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateDefViewHolder(parent, viewType)
    }
}
