package com.welvero.mobile.controllers.locations.vert;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;

import java.util.function.Predicate;

public final class VertBlockFragmentNumberPredicate implements Predicate
{
  public final int matchMode;
  public final Fragment fragment;
  public VertBlockFragmentNumberPredicate(int matchMode, Fragment fragment)
  {
    this.matchMode = matchMode;
    this.fragment = fragment;
  }

  @Override
  public final boolean test(Object obj)
  {
    switch (matchMode)
    {
      case 0:
        return ((DtoLocationBlockModel) obj).getBlock_num().equals(((FragmentCreateVertBlockDetail) fragment).block.getBlock_num());
      case 1:
        return ((DtoLocationBlockModel) obj).getBlock_num().equals(((FragmentCreateVertBlockDetail) fragment).locationActivity.pendingValue);
      case 2:
        return ((DtoLocationBlockModel) obj).getBlock_num().equals(((FragmentCreateVertBlockDetail) fragment).block.getBlock_num());
    }

    return ((DtoLocationBlockModel) obj).getBlock_num().equals(((FragmentUpdateVertBlocks) fragment).spareText);
  }
}
