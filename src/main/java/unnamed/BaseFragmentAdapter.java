package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Declares no members; behaves exactly like the FragmentLifecycleCallbacks it extends.
 */
public class BaseFragmentAdapter extends FragmentManager.FragmentLifecycleCallbacks {
}
