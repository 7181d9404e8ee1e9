/*
 * Inflates the vertical catalog layout without attaching it, checks that the required children
 * exist, and wraps the root and its list in a binding. A missing required child stops inflation
 * with a NullPointerException naming the resource, so callers never receive a binding with a null
 * list.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddDeviceSelectVertCatalogBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView catalogList;

    public static FragmentAddDeviceSelectVertCatalogBinding inflate(LayoutInflater inflater,
                                                                     ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the root itself.
        View root = inflater.inflate(R.layout.fragment_add_device_select_vert_catalog, parent, false);
        int id;

        // Each lookup searches the root's descendants by id and leaves through missing on the
        // first absent view.
        RecyclerView catalogList = ViewBindings.findChildViewById(root, R.id.listTwo2); if (catalogList == null) { id = R.id.listTwo2; return missing(root, id); }
        // The cast requires the layout's top element to be a ConstraintLayout; any other root type
        // throws ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        TextView textView         = ViewBindings.findChildViewById(root, R.id.titleText2); if (textView == null) { id = R.id.titleText2; return missing(root, id); }

        return new FragmentAddDeviceSelectVertCatalogBinding(rootLayout, catalogList);
    }

    private static FragmentAddDeviceSelectVertCatalogBinding missing(View root, int id) {
        String missing = root.getResources().getResourceName(id);
        // Nothing is ever returned; the binding return type only lets callers write return
        // missing(...) as a single statement.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public FragmentAddDeviceSelectVertCatalogBinding(ConstraintLayout rootLayout,
                                                     RecyclerView catalogList) {
        this.rootLayout  = rootLayout;
        this.catalogList = catalogList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
