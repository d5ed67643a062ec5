/*
 * Pairs a thing-model identifier string with its integer ref number.
 */
package app.iot;

public abstract interface IdentifiedRef 
{
    String getIdentifier();

    Integer getRef();
}
