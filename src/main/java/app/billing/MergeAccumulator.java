/*
 * BinaryOperator that appends the second ListNode's contents and size into the first and returns
 * the first.
 */
package app.billing;

import java.util.function.BinaryOperator;

public final class MergeAccumulator implements BinaryOperator {
    @Override
    public final Object apply(Object obj, Object obj2) {
        Node node = (ListNode) obj;
        Node node2 = (ListNode) obj2;
        node.addAll(node2.contents, node2.size);
        return node;
    }
}
