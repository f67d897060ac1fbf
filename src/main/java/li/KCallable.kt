package li

/**
 * A common interface for [KFunction] and [KProperty] which represents anything callable.
 */
interface KCallable<out R> : KAnnotated {
    /**
     * The name of this callable.
     */
    public val name: String

    /**
     * The list of parameters of this callable.
     */
    public val parameters: List<Any>

    /**
     * The return type of this callable.
     */
    public val returnType: KType

    /**
     * The list of type parameters of this callable.
     */
    public val typeParameters: List<Any>

    /**
     * The visibility of this callable.
     */
    public val visibility: KVisibility?

    /**
     * `true` if this callable is final.
     */
    public val isFinal: Boolean

    /**
     * `true` if this callable is open.
     */
    public val isOpen: Boolean

    /**
     * `true` if this callable is abstract, `false` otherwise.
     */
    public val isAbstract: Boolean

    /**
     * `true` if this callable is declared as a `suspend` function.
     */
    val isSuspend: Boolean

    /**
     * Calls this callable with the given [args] as its arguments and returns the result.
     */
    public fun call(vararg args: Any?): R

    /**
     * Calls this callable with the given [args] map as its arguments and returns the result.
     */
    public fun callBy(args: Map<Any, @UnsafeVariance Any?>): R
}
