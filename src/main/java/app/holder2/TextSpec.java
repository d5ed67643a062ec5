package app.holder2;

import java.io.Serializable;

/**
 * The specs of a thing model's "text" data type: its maximum length.
 */
public class TextSpec implements Serializable {
    public int length;
}
