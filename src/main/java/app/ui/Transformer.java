/*
 * Single-method mapping from A to B, used by CollectionUtils transforms.
 */
package app.ui;

public interface Transformer<A, B>
{
    B apply(A input);
}
