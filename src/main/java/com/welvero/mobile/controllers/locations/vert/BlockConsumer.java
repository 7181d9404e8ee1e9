/*
 * Applies one of several updates to each object it receives, with the action code choosing the
 * update and the held fragment supplying the data. Action 0 stamps a device with the detail
 * fragment's door number. Actions 1 and 2 copy room and door lists from that fragment's block onto
 * the received block. Any other action removes the block from the update fragment's adapter. The
 * fragment must be the type each branch casts to, or accept throws ClassCastException.
 */
package com.welvero.mobile.controllers.locations.vert;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

import java.util.function.Consumer;

public final class BlockConsumer implements Consumer
{
  public final int action;
  public final Fragment fragment;

  public BlockConsumer(int action, Fragment fragment)
  {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object obj)
  {
    // The consumer is raw, so each branch casts obj; passing a device to a block action fails at
    // the cast.
    switch (action)
    {
      case 0:
        ((DtoLocationDeviceModel) obj).setDoor_num(((FragmentCreateVertBlockDetail) fragment).doorNum);
        break;
      // Cases 1 and 2 perform the same copy, so either code leaves the block in the same state.
      case 1:
        DtoLocationBlockModel block1 = (DtoLocationBlockModel) obj;
        FragmentCreateVertBlockDetail detailFragment = (FragmentCreateVertBlockDetail) fragment;
        block1.setBlock_rooms(detailFragment.block.getBlock_rooms());
        block1.setBlock_doors(detailFragment.block.getBlock_doors());
        break;
      case 2:
        DtoLocationBlockModel block2 = (DtoLocationBlockModel) obj;
        FragmentCreateVertBlockDetail detailFragment1 = (FragmentCreateVertBlockDetail) fragment;
        block2.setBlock_rooms(detailFragment1.block.getBlock_rooms());
        block2.setBlock_doors(detailFragment1.block.getBlock_doors());
        break;
      // Any action outside 0 to 2, such as 3 or -1, lands here and expects an update-blocks
      // fragment.
      default:
        ((FragmentUpdateVertBlocks) fragment).adapter.removeBlock((DtoLocationBlockModel) obj);
        break;
    }
  }
}
