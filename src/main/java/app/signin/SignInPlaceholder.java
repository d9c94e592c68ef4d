/*
 * An empty final class accepted as the last SignInOptions constructor argument.
 */
package app.signin;

public final class SignInPlaceholder {
}
