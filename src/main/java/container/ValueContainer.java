package container;

import java.util.List;

/**
 * Something that holds a list of values and can tell whether it holds nothing of note.
 */
public interface ValueContainer {
    List getValues();

    boolean isBlank();
}
