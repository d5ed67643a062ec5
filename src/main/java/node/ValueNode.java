package node;

/**
 * One held value that can tell whether it is blank.
 */
public interface ValueNode {
    boolean isBlank();
}
