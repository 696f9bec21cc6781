package unnamed;

/**
 * Asks the screen to go back: with a destination id the back stack is popped to it (inclusive
 * decides whether it goes too; null counts as false), without one the screen navigates up.
 */
public final class NavigateTo extends ResourceType {
    public final Integer destinationId;
    public final Boolean inclusive;

    public NavigateTo(Integer destinationId, Boolean inclusive) {
        this.destinationId = destinationId;
        this.inclusive = inclusive;
    }

    /** Bit 0 of mask leaves destinationId null, bit 1 leaves inclusive null. */
    public NavigateTo(Integer destinationId, Boolean inclusive, int mask) {
        this((mask & 1) != 0 ? null : destinationId, (mask & 2) != 0 ? null : inclusive);
    }

    @Override
    public String toString() {
        return "NavigateTo(destinationId=" + destinationId + ", inclusive=" + inclusive + ")";
    }
}
