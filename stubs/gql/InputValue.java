// Stand-in for the storefront GraphQL client library: the factory names some callers use for
// graphql.Input values.
package gql;

import java.util.List;

import graphql.Input;

public final class InputValue {
    private InputValue() {}

    public static <T> Input<T> of(T value) { return Input.value(value); }

    public static <T> Input<List<T>> ofList(List<T> values) { return Input.value(values); }
}
