/*
 * Adds no members, so it stands wherever TextDirectionHeuristicCompat does.
 */
package unnamed;

public interface TextDirectionHeuristic extends androidx.core.text.TextDirectionHeuristicCompat {}
