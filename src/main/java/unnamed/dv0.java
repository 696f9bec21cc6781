package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class dv0 extends AtomicReference<zu0> implements ou0 {

    private static final long serialVersionUID = 5718521705281392066L;
    public dv0(zu0 container) {
        super(container);
    }

    /**
     * The plain get() skips the atomic swap once disposed. getAndSet lets only one caller see the
     * container, so cancel runs at most once.
     */
    @Override
    public void dispose() {
        if (get() != null) {
            zu0 current = getAndSet(null);
            if (current != null) {
                try {
                    current.cancel();
                } catch (Exception e1) {
                    ou.U0(e1);
                    ou.x0(e1);
                }
            }
        }
    }
}
