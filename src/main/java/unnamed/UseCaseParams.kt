package unnamed

/** The parameters a use case runs with; the badges use case takes none. */
class UseCaseParams {
    class Builder
}
