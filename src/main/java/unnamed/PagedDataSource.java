package unnamed;

import androidx.paging.PageKeyedDataSource;

/** A paged list source keyed by page number. */
public abstract class PagedDataSource<K, V> extends PageKeyedDataSource<K, V> {
}
