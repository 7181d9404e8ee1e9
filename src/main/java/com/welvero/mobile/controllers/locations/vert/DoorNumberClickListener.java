/*
 * Validates a door number typed into a device dialog and stores it on one of two fragments. Action
 * 0 casts the fragment to FragmentCreateVertBlockDetail, and any other action casts it to
 * FragmentUpdateVertBlockDetail. Both branches run the same steps against each fragment's own
 * fields. A guard flag on the fragment is cleared on entry, so repeat clicks are ignored. If a
 * device is given, the number is written to it and its row is refreshed. Without a device, the
 * list scrolls to its end and message 101 is posted to the fragment's handler.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.utils.MyUtils;

public final class DoorNumberClickListener implements View.OnClickListener
{
  /**
   * Adapter row of the edited device, used to refresh only that item.
   */
  public final int position;
  public final int action;

  public final Fragment fragment;
  public final TextView doorNumInput;
  public final TextInputLayout layout;
  /**
   * Device being edited, or null when the dialog adds a new door.
   */
  public final DtoLocationDeviceModel device;

  public DoorNumberClickListener(Fragment fragment, TextView doorNumInput, TextInputLayout layout, DtoLocationDeviceModel device, int position, int action)
  {
    this.action = action;
    this.fragment = fragment;
    this.doorNumInput = doorNumInput;
    this.layout = layout;
    this.device = device;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    switch (action)
    {
      case 0:
      {
        // The cast throws ClassCastException if a different fragment type was passed with action
        // 0.
        FragmentCreateVertBlockDetail fragmentCreateVertBlockDetail = (FragmentCreateVertBlockDetail) this.fragment;

        // actionEnabled is set false before any validation, so a second click during this one is
        // dropped.
        if (fragmentCreateVertBlockDetail.actionEnabled)
        {
          fragmentCreateVertBlockDetail.actionEnabled = false;
          view.startAnimation(MyUtils.getInstance().dimAnimation);

          // If Integer.parseInt rejects the text, for example "2a", only the log line runs.
          // doorNum then keeps this 1, which passes the range check.
          int doorNum = 1;
          String text = doorNumInput.getText().toString();

          if (text.isEmpty())
          {
            this.layout.setError(fragmentCreateVertBlockDetail.getString(R.string.field_required));
            fragmentCreateVertBlockDetail.clearLayoutErrorDelayed(this.layout);

            return;
          }
          else
          {
            try
            {
              doorNum = Integer.parseInt(text);
            }
            catch (NumberFormatException e1)
            {
              Log.e("EXCEPTION", Log.getStackTraceString(e1));
            }

            // Accepts only 1 to 4. An entry of "0" or "5" shows the out-of-range error and returns
            // without dismissing the dialog.
            if (doorNum < 1 || doorNum > 4)
            {
              this.layout.setError(fragmentCreateVertBlockDetail.getString(R.string.door_count_out_of_range));
              fragmentCreateVertBlockDetail.clearLayoutErrorDelayed(this.layout);

              return;
            }
          }

          // Stored as a string, so an entry of "03" parses to 3 and is saved as "3".
          fragmentCreateVertBlockDetail.doorNum = String.valueOf(doorNum);

          if (this.device != null)
          {
            this.device.setDoor_num(fragmentCreateVertBlockDetail.doorNum);
            // Finds the block door that DeviceMacPredicate matches against the device and passes
            // it to BlockConsumer, if one exists.
            fragmentCreateVertBlockDetail.block.getBlock_doors().stream().filter(new DeviceMacPredicate(this.device, 0)).findAny().ifPresent(new BlockConsumer(0, fragmentCreateVertBlockDetail));

            fragmentCreateVertBlockDetail.doorsAdapter.notifyItemChanged(this.position);
          }
          else
          {
            // Scrolls to the item count, one past the last index, then posts message 101 to the
            // handler 250 ms later.
            fragmentCreateVertBlockDetail.binding.doorsRecycler.smoothScrollToPosition(fragmentCreateVertBlockDetail.doorsAdapter.getItemCount());

            fragmentCreateVertBlockDetail.handler.sendEmptyMessageDelayed(101, 250);
          }

          // Reached only with valid input, because both error paths return earlier and leave the
          // dialog open.
          fragmentCreateVertBlockDetail.deviceDialog.dismiss();
        }

        break;
      }
      default:
      {
        // Same flow as action 0, against the update fragment. Here clickable is the guard,
        // resetLayoutErrorDelayed clears errors, defaultDoorNum is the target, and doorDialog is
        // dismissed at the end.
        FragmentUpdateVertBlockDetail fragmentUpdateVertBlockDetail = (FragmentUpdateVertBlockDetail) this.fragment;

        if (fragmentUpdateVertBlockDetail.clickable)
        {
          fragmentUpdateVertBlockDetail.clickable = false;
          view.startAnimation(MyUtils.getInstance().dimAnimation);

          int doorNumber = 1;
          String text = doorNumInput.getText().toString();

          if (text.isEmpty())
          {
            this.layout.setError(fragmentUpdateVertBlockDetail.getString(R.string.field_required));
            fragmentUpdateVertBlockDetail.resetLayoutErrorDelayed(this.layout);
            return;
          }
          else
          {
            try
            {
              doorNumber = Integer.parseInt(text);
            }
            catch (NumberFormatException e2)
            {
              Log.e("EXCEPTION", Log.getStackTraceString(e2));
            }

            if (doorNumber < 1 || doorNumber > 4)
            {
              this.layout.setError(fragmentUpdateVertBlockDetail.getString(R.string.door_count_out_of_range));
              fragmentUpdateVertBlockDetail.resetLayoutErrorDelayed(this.layout);

              return;
            }
          }

          fragmentUpdateVertBlockDetail.defaultDoorNum = String.valueOf(doorNumber);

          if (this.device != null)
          {
            this.device.setDoor_num(fragmentUpdateVertBlockDetail.defaultDoorNum);
            // Here DeviceMacPredicate gets code 10, and BlockDataConsumer takes the place of
            // BlockConsumer.
            fragmentUpdateVertBlockDetail.block.getBlock_doors().stream().filter(new DeviceMacPredicate(this.device, 10)).findAny().ifPresent(new BlockDataConsumer(fragmentUpdateVertBlockDetail, 2));

            fragmentUpdateVertBlockDetail.doorsAdapter.notifyItemChanged(this.position);
          }
          else
          {
            fragmentUpdateVertBlockDetail.binding.doorsRecycler.smoothScrollToPosition(fragmentUpdateVertBlockDetail.doorsAdapter.getItemCount());

            fragmentUpdateVertBlockDetail.handler.sendEmptyMessageDelayed(101, 250);
          }

          fragmentUpdateVertBlockDetail.doorDialog.dismiss();
        }

        break;
      }
    }
  }
}
