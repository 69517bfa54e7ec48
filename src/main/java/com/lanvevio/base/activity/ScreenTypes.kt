/*
 * Reflection helpers that find a screen's view model and binding classes among the type arguments
 * of its superclasses and create them. Both public methods go through typeArgument, which returns
 * the first matching class, nearest level first.
 */
package com.lanvevio.base.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.lanvevio.base.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Makes a screen's view model and view binding from the classes it names as type arguments of its
 * generic base class (`MainActivity : BaseUIActivity<MainViewModel, ActivityMainBinding>`). The
 * class hierarchy is walked up from the screen, so the type arguments may be given at any level.
 */
object ScreenTypes {

    /**
     * The screen's view model from provider(owner): its class is the first type argument that is
     * a BaseViewModel.
     */
    @JvmStatic
    fun <VM : BaseViewModel> viewModel(owner: ViewModelStoreOwner): VM {
        @Suppress("UNCHECKED_CAST")
        val cls = typeArgument(owner, BaseViewModel::class.java) as Class<VM>
        // ViewModelProvider returns the instance already in the owner's ViewModelStore when there
        // is one, so a recreated screen keeps its view model.
        return ViewModelProvider(owner).get(cls)
    }

    /**
     * The screen's binding, inflated by the static inflate(LayoutInflater, ViewGroup, boolean) of
     * the first type argument that is a ViewBinding, into parent (not attached).
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateBinding(screen: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
        val cls = typeArgument(screen, ViewBinding::class.java)
        // Generated binding classes have this public static method. Its third parameter is the
        // primitive boolean, so its class must be javaPrimitiveType, and a class without the
        // method makes getMethod throw NoSuchMethodException.
        val inflate = cls.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        return inflate.invoke(null, inflater, parent, false) as VB
    }

    private fun <T> typeArgument(screen: Any, bound: Class<T>): Class<out T> {
        var cls: Class<*>? = screen.javaClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                // For MainActivity : BaseUIActivity<MainViewModel, ActivityMainBinding> and bound
                // ViewBinding, MainViewModel is skipped and ActivityMainBinding is returned.
                for (argument in type.actualTypeArguments) {
                    // Type variables give null and are skipped, so a still-generic intermediate
                    // class passes the search on to its own superclass.
                    val raw = rawClass(argument)
                    if (raw != null && bound.isAssignableFrom(raw)) {
                        @Suppress("UNCHECKED_CAST")
                        return raw as Class<out T>
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalStateException("${screen.javaClass.name} names no ${bound.simpleName} type argument")
    }

    private fun rawClass(type: Type): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        else -> null
    }
}
