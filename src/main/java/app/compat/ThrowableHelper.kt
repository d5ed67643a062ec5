/*
 * Calls Throwable.addSuppressed through reflection instead of calling it directly. The holder
 * object looks the method up once, when it is initialized, and caches the result in a field. If no
 * matching method is found, addSuppressed does nothing.
 */
package app.compat

import java.lang.reflect.Method

open class ThrowableHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = SuppressedMethodHolder.addSuppressedMethod
        // Because of the null-safe invoke, a missing method is a silent no-op, and the invoke
        // result is discarded.
        method?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var found: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    // Only an overload with exactly one parameter, of type Throwable, qualifies;
                    // any other arity gives null and the loop moves on.
                    val singleType = if (parameterTypes.size == 1) parameterTypes[0] else null
                    if (singleType == Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }
            addSuppressedMethod = found
            // Looked up but never used
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
