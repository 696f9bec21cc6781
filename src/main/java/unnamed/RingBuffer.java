package unnamed;

public class RingBuffer<T> {
    public int head;
    public int tail;
    public T[] elements;


    /**
     * Starts with 16 slots, and head and tail both begin at 0.
     */
    public RingBuffer() {
        //noinspection unchecked is type safe: T will always
        //be type of object here.
        this.elements = (T[])new Object[16];
    }
}
