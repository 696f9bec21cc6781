package unnamed;

import com.squareup.picasso.Picasso;

/** Stands for Picasso's package-private BitmapHunter as PriorityThreadPool orders it: a request with a priority and a sequence number. */
public abstract class PrioritizedRunnable implements Runnable {
    public Picasso.Priority priority;
    public int sequence;
}
