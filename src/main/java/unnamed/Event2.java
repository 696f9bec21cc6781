/*
 * An abstract ResourceType subtype that adds no members of its own.
 */
package unnamed;

public abstract class Event2 extends ResourceType {}
