package unnamed;

/**
 * What a screen hands the next one, as JSON in its "dependencies" argument.
 */
public interface FragmentDependencies {
}
