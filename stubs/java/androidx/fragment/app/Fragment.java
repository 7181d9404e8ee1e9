// Stand-in for AndroidX's Fragment. The app overrides the shrunk lifecycle names: I onAttach, K onCreateView,
// L onDestroy, M onDestroyView, N onDetach, P onPause, Q onResume, R onSaveInstanceState, S onStart, T onStop,
// U onViewCreated; most call the full name, which other fragments override. K (field) is "super was called".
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
    public boolean K;
    AppCompatActivity activity;
    View view;
    String tag;
    int containerId;
    int state;

    public void I(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
        K = true;
    }

    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void U(View view) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public void S() {
        onStart();
    }

    public void onStart() {
        K = true;
    }

    public void Q() {
        onResume();
    }

    public void onResume() {
        K = true;
    }

    public void R(Bundle outState) {
    }

    public void P() {
        onPause();
    }

    public void onPause() {
        K = true;
    }

    public void T() {
        onStop();
    }

    public void onStop() {
        K = true;
    }

    public void M() {
        onDestroyView();
    }

    public void onDestroyView() {
        K = true;
    }

    public void L() {
        onDestroy();
    }

    public void onDestroy() {
        K = true;
    }

    public void N() {
        K = true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    public final AppCompatActivity r() {
        return activity;
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final Context y() {
        return activity;
    }

    public final Resources getResources() {
        return y().getResources();
    }

    public final String z(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final void startActivity(Intent intent) {
        y().startActivity(intent);
    }

    public final void e0(Intent intent) {
        startActivity(intent);
    }
}
