package li

import uh.FunctionBase

/**
 * Adds function modifiers to KCallable and also extends FunctionBase. isSuspend is declared again
 * here, so the KCallable and function views share one value.
 */
interface KFunction<out R> : KCallable<R>, FunctionBase<R> {
    /**
     * `true` if this function is `infix`, `false` otherwise.
     */
    val isInfix: Boolean

    /**
     * `true` if this function is `inline`, `false` otherwise.
     */
    public val isInline: Boolean

    /**
     * `true` if this function is defined with the `external` modifier, `false` otherwise.
     */
    public val isExternal: Boolean

    /**
     * `true` if this function is `operator`, `false` otherwise.
     */
    public val isOperator: Boolean

    /**
     * `true` if this function is `suspend`, `false` otherwise.
     */
    override val isSuspend: Boolean
}
