package unnamed

/** Thrown where a when over an enum meets a value it has no branch for. */
class UnmatchedBranchException : NoWhenBranchMatchedException()
