// Stand-in for AndroidX's FragmentManager: adds fragments' views to their containers (failing as AndroidX does when
// the container is not in the activity's views) and runs their lifecycle along with the activity's.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class FragmentManager {
    public static final int DESTROYED = 0, CREATED = 1, STARTED = 2, RESUMED = 3;
    final AppCompatActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    int state = CREATED;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public final Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) return fragment;
        }
        return null;
    }

    public final int getBackStackEntryCount() {
        return backStack.size();
    }

    public final void popBackStack() {
        if (!backStack.isEmpty()) backStack.remove(backStack.size() - 1).reverse();
    }

    final void add(Fragment fragment, int containerId, String tag) {
        if (added.contains(fragment)) return;
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragment.tag = tag;
        added.add(fragment);
        fragment.onAttach(activity);
        ViewGroup container = containerId != 0 ? (ViewGroup) activity.findViewById(containerId) : null;
        if (containerId != 0 && container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " ("
                    + activity.getResources().getResourceName(containerId) + ") for fragment " + fragment);
        }
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            if (container != null && fragment.view.getParent() == null) container.addView(fragment.view);
            fragment.onViewCreated(fragment.view);
        }
        fragment.state = CREATED;
        bring(fragment, state);
    }

    final void remove(Fragment fragment) {
        if (!added.remove(fragment)) return;
        bring(fragment, CREATED);
        if (fragment.view != null) {
            fragment.onDestroyView();
            if (fragment.view.getParent() instanceof ViewGroup) ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragment.view = null;
        }
        fragment.onDestroy();
        fragment.onDetach();
        fragment.state = DESTROYED;
        fragment.activity = null;
    }

    final ArrayList<Fragment> inContainer(int containerId) {
        ArrayList<Fragment> list = new ArrayList<>();
        for (Fragment fragment : added) {
            if (fragment.containerId == containerId) list.add(fragment);
        }
        return list;
    }

    private void bring(Fragment fragment, int target) {
        while (fragment.state < target) {
            fragment.state++;
            if (fragment.state == STARTED) fragment.onStart();
            else if (fragment.state == RESUMED) fragment.onResume();
        }
        while (fragment.state > target && fragment.state > CREATED) {
            if (fragment.state == RESUMED) fragment.onPause();
            else fragment.onStop();
            fragment.state--;
        }
    }

    public final void moveTo(int target) {
        if (target == DESTROYED) {
            for (Fragment fragment : new ArrayList<>(added)) remove(fragment);
            backStack.clear();
            state = DESTROYED;
            return;
        }
        state = target;
        for (Fragment fragment : new ArrayList<>(added)) bring(fragment, target);
    }

    public final void saveState(Bundle outState) {
        for (Fragment fragment : added) fragment.onSaveInstanceState(outState);
    }
}
