package uri;

import java.net.URI;
import java.util.Set;

/**
 * <h2>URI validation</h2>
 */
public interface UriValidator {
    /**
     * <h2>Returns name set</h2>
     * Returns the set of names of this validator instance.
     * @return Names
     */
    Set<String> getNames();

    /**
     * <h2>Add URI to validate</h2>
     * Validate the URI, and accept or not. No action done if accepted.
     * If not accepted, an {@code IllegalArgumentException} is thrown.
     * @param uri URI to validate
     * @throws IllegalArgumentException if the URI is not accepted
     */
    void addUri(URI uri) throws IllegalArgumentException;
}
