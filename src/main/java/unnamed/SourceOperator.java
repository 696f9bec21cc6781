package unnamed;

import java.util.Objects;

import io.reactivex.Flowable;

/**
 * Base class for flowables that read from an upstream {@link Flowable}.
 */
public abstract class SourceOperator<T, R> extends Flowable<R> {

    /**
     * The upstream source.
     */
    public final Flowable<T> source;

    /**
     * Constructor that stores the upstream source.
     * @param source the upstream source, not null
     */
    public SourceOperator(Flowable<T> source) {
        // Fails fast at construction, so subclasses can use source without null checks.
        this.source = Objects.requireNonNull(source, "source is null");
    }
}
