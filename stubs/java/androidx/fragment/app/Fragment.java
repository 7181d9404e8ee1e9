// Stand-in for AndroidX's Fragment: the lifecycle methods its FragmentManager calls; called is "super was called".
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment implements View.OnCreateContextMenuListener {
    public boolean called;
    AppCompatActivity activity;
    View view;
    String tag;
    int containerId;
    int state;

    public void onAttach(Context context) {
        called = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onStart() {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public void onDetach() {
        called = true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    public final AppCompatActivity requireActivity() {
        return activity;
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final Context requireContext() {
        return activity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }
}
