package li

/**
 * A type that can test values against itself and report its simple and qualified names.
 */
interface KClassifier<T> : KDeclarationContainer, KAnnotated {
    /**
     * Returns `true` if the given [value] is an instance of this classifier.
     */
    fun isInstance(value: Any?): Boolean

    public val simpleName: String?

    public val qualifiedName: String?

    override fun hashCode(): Int
}
