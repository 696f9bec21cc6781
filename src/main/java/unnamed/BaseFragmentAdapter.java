package unnamed;

/**
 * Declares no members; behaves exactly like the FragmentAdapter it extends.
 */
public class BaseFragmentAdapter extends FragmentAdapter {
}
