package locale

/**
 * The text of a GraphQL operation sent as a plain request part.
 */
class GraphQlQuery {
    var query: String = ""
}
