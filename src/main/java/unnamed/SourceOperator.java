package unnamed;

import java.util.Objects;

/**
 * Base class for flowables that read from an upstream {@link Flowable}.
 */
public abstract class SourceOperator extends Flowable {

    /**
     * The upstream source.
     */
    public final Flowable source;

    /**
     * Constructor that stores the upstream source.
     * @param source the upstream source, not null
     */
    public SourceOperator(Flowable source) {
        // Fails fast at construction, so subclasses can use source without null checks.
        this.source = Objects.requireNonNull(source, "source is null");
    }
}
