// Stand-in for AndroidX's FragmentTransaction: records add/replace/remove and runs them on commit, at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();
    private final ArrayList<Object[]> done = new ArrayList<>();
    private boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public final FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[]{"add", fragment, containerId, tag});
        return this;
    }

    public final FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[]{"replace", fragment, containerId, tag});
        return this;
    }

    public final FragmentTransaction remove(Fragment fragment) {
        ops.add(new Object[]{"remove", fragment});
        return this;
    }

    public final FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    public final FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public final int commit() {
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[1];
            if (op[0].equals("remove")) {
                done.add(new Object[]{"remove", fragment, fragment.containerId, fragment.tag});
                manager.remove(fragment);
                continue;
            }
            int containerId = (Integer) op[2];
            if (op[0].equals("replace")) {
                for (Fragment old : manager.inContainer(containerId)) {
                    if (old == fragment) continue;
                    done.add(new Object[]{"remove", old, containerId, old.tag});
                    manager.remove(old);
                }
            }
            done.add(new Object[]{"add", fragment, containerId, op[3]});
            manager.add(fragment, containerId, (String) op[3]);
        }
        if (addToBackStack) manager.backStack.add(this);
        return addToBackStack ? manager.backStack.size() - 1 : -1;
    }

    public final int commitAllowingStateLoss() {
        return commit();
    }

    final void reverse() {
        for (int n = done.size() - 1; n >= 0; n--) {
            Object[] op = done.get(n);
            if (op[0].equals("add")) manager.remove((Fragment) op[1]);
            else manager.add((Fragment) op[1], (Integer) op[2], (String) op[3]);
        }
    }
}
