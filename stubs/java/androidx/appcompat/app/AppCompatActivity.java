// Stand-in for AndroidX's AppCompatActivity: an Activity with a FragmentManager and activity-result launchers.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final ArrayList<Object[]> launchers = new ArrayList<>();

    public final FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        final int requestCode = 0xA000 + launchers.size();
        launchers.add(new Object[]{contract, callback});
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(AppCompatActivity.this, input), requestCode);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - 0xA000;
        if (index >= 0 && index < launchers.size()) {
            Object[] launcher = launchers.get(index);
            ((ActivityResultCallback<Object>) launcher[1]).onActivityResult(((ActivityResultContract<?, ?>) launcher[0]).parseResult(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.moveTo(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.moveTo(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.moveTo(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.moveTo(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentManager.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        fragmentManager.moveTo(FragmentManager.DESTROYED);
        super.onDestroy();
    }
}
