package unnamed;

public class LinkedArrayBuffer<T> {
        public final Object[] head;
        public Object[] tail;
        public int size;
        public LinkedArrayBuffer(int capacity) {
            // One extra slot in each array holds the link to the next array.
            this.head = new Object[capacity + 1];
            this.tail = head;
        }

        public void add(T item) {
            int size = this.size;

            // After capacity items, the last slot links a fresh array of the same length and counting
            // restarts at zero.
            if (size == head.length - 1) {
                Object[] next = new Object[head.length];
                tail[this.size] = next;
                tail = next;
                size = 0;
            }
            tail[size] = item;
            this.size = size + 1;
        }
    }
