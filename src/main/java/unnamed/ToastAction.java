package unnamed;

/**
 * A short message for the screen to toast: message, or else the string resource messageResource.
 */
public final class ToastAction extends ResourceType {
    public final String message;
    public final Integer messageResource;

    public ToastAction(String message, Integer messageResource) {
        this.message = message;
        this.messageResource = messageResource;
    }

    /** Bit 0 of mask leaves message null, bit 1 messageResource. */
    public ToastAction(String message, Integer messageResource, int mask) {
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : messageResource);
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageResource() {
        return messageResource;
    }
}
