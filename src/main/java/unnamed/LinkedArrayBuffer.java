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

            // After four items, slot four links a fresh five-slot array and counting restarts at
            // zero.
            if (size == 4) {
                Object[] next = new Object[5];
                tail[this.size] = next;
                tail = next;
                size = 0;
            }
            tail[size] = item;
            this.size = size + 1;
        }
    }
