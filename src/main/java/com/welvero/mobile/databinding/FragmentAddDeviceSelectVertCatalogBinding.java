package com.welvero.mobile.databinding;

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
        View root = inflater.inflate(2131558515, parent, false);
        int id;

        RecyclerView catalogList = ViewBindings.findChildViewById(root, 2131362686); if (catalogList == null) { id = 2131362686; return missing(root, id); }
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        TextView textView         = ViewBindings.findChildViewById(root, 2131362835); if (textView == null) { id = 2131362835; return missing(root, id); }

        return new FragmentAddDeviceSelectVertCatalogBinding(rootLayout, catalogList);
    }

    private static FragmentAddDeviceSelectVertCatalogBinding missing(View root, int id) {
        String missing = root.getResources().getResourceName(id);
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
