package com.welvero.mobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.models.users.UserDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void dataBindingItemShowsItsModel() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LocationUserItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.location_user_item, parent, false);
        UserDetailModel user = new UserDetailModel();
        user.setEmail("ada@example.org");
        user.setNameAndSurname("Ada Lovelace");
        user.setUserPos(1);
        binding.setUser(user);
        binding.executePendingBindings();
        assertEquals("ada@example.org", binding.emailText.getText().toString());
        assertTrue(binding.nameText.getText().toString().contains("Ada Lovelace"));

        user.setEmail("grace@example.org");
        binding.setUser(user);
        binding.executePendingBindings();
        assertEquals("grace@example.org", binding.emailText.getText().toString());
    }

    @Test
    public void viewBindingInflateGivesEveryFieldAView() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertViews(FragmentCallsBinding.inflate(inflater, parent, false));
        assertViews(FragmentSelectLocationsCreateBinding.inflate(inflater, parent));
        assertViews(ActivityCallIboxBinding.inflate(inflater));
        assertViews(BottomSheetUserAddDialogBinding.inflate(inflater));
    }

    private static void assertViews(ViewBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
        assertSame(binding.getRoot(), binding.getRoot().getRootView());
    }
}
