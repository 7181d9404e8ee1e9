package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.utils.MyUtils;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

// Referenced classes of package com.welvero.mobile.controllers.main:
//            FragmentGallery, FragmentUsers

public final class GalleryUsersItemClickListener
    implements android.view.View.OnClickListener
{
    public final int action;
    public final RecyclerView.Adapter adapter;
    // action 0: gallery entry; action 1: catalog view holder
    public final Object item;
    public final int position;
    // action 0: gallery view holder; action 1: room of the catalog entry
    public final Object holder;

    public final void onClick(View view)
    {
        switch (action)
        {
        case 0:
            FragmentGallery.GalleryRVAdapter galleryrvadapter = (FragmentGallery.GalleryRVAdapter)adapter;
            view.startAnimation(MyUtils.getInstance().dimAnimation);
            final FragmentGallery fragment = galleryrvadapter.fragment;
            if (!fragment.hasSelectedItems())
            {
                PowerMenuItem powermenuitem = new PowerMenuItem(fragment.getString(R.string.menu_delete), R.drawable.ic_menu_delete);
                PowerMenuItem powermenuitem1 = new PowerMenuItem(fragment.getString(R.string.menu_share), R.drawable.ic_menu_share);
                PowerMenu.Builder builder = new PowerMenu.Builder(fragment.activity);
                builder.addItem(powermenuitem);
                builder.addItem(powermenuitem1);
                builder.menuAnimation = MenuAnimation.SHOWUP_TOP_LEFT;
                builder.menuRadius = 10F;
                builder.menuShadow = 10F;
                builder.padding = 24;
                builder.textSize = 13;
                builder.menuColor = ContextCompat.getColor(fragment.activity, MyUtils.getInstance().darkMode ? R.color.white_text : R.color.black_text);
                builder.textGravity = 8388627;
                builder.textTypeface = Typeface.create("sans-serif-medium", 1);
                builder.selectedTextColor = -1;
                builder.circularEffect = CircularEffect.INNER;
                builder.textColor = fragment.activity.getColor(MyUtils.getInstance().darkMode ? R.color.menu_background_dark : R.color.menu_background_light);
                builder.menuItemClickListener = new GalleryMenuItemClickListener(galleryrvadapter, (GalleryItemModel)item, position);
                PowerMenu powermenu = builder.build();
                fragment.powerMenu = powermenu;
                ImageView imageview = ((FragmentGallery.GalleryRVAdapter.MyViewHolder)holder).binding.actionView;
                powermenu.showPopup(imageview, new androidx.core.content.res.UiTask(14, powermenu, imageview));
            }
            return;

        default:
            FragmentUsers.CatalogAdapter catalogadapter = (FragmentUsers.CatalogAdapter)adapter;
            FragmentUsers fragmentusers = catalogadapter.fragment;
            if (fragmentusers.isReady && fragmentusers.selectedPosition != position)
            {
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                fragmentusers.selectedPosition = ((FragmentUsers.CatalogAdapter.CatalogHolder)item).getAbsoluteAdapterPosition();
                catalogadapter.notifyItemRangeChanged(0, fragmentusers.usersModel.getRoom_list().size());
                fragmentusers.binding.buttonRequests.setVisibility(((UserRoomModel)fragmentusers.usersModel.getRoom_list().get(fragmentusers.selectedPosition)).getRoom_admin().equals(MyUtils.getInstance().getUserMail()) ? 0 : 8);
                fragmentusers.binding.adminLabel.setVisibility(((UserRoomModel)fragmentusers.usersModel.getRoom_list().get(fragmentusers.selectedPosition)).getRoom_admin().equals(MyUtils.getInstance().getUserMail()) ? 0 : 8);
                fragmentusers.binding.buttonAdd.setVisibility(!((UserRoomModel)fragmentusers.usersModel.getRoom_list().get(fragmentusers.selectedPosition)).getRoom_admin().equals(MyUtils.getInstance().getUserMail()) ? 8 : 0);
                fragmentusers.adapters[fragmentusers.selectedPosition] = fragmentusers.new UsersAdapter((UserRoomModel)holder);
                fragmentusers.binding.usersRecycler.setAdapter(fragmentusers.adapters[position]);
            }
            return;
        }
    }

    public GalleryUsersItemClickListener(FragmentGallery.GalleryRVAdapter galleryrvadapter, GalleryItemModel galleryitemmodel, int i, FragmentGallery.GalleryRVAdapter.MyViewHolder myviewholder)
    {
        action = 0;
        adapter = galleryrvadapter;
        item = galleryitemmodel;
        position = i;
        holder = myviewholder;
    }

    public GalleryUsersItemClickListener(FragmentUsers.CatalogAdapter catalogadapter, int i, FragmentUsers.CatalogAdapter.CatalogHolder catalogholder, UserRoomModel userroommodel)
    {
        action = 1;
        adapter = catalogadapter;
        position = i;
        item = catalogholder;
        holder = userroommodel;
    }
}
