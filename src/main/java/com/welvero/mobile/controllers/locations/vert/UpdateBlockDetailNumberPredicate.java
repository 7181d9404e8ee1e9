package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;

import java.util.function.Predicate;

public final class UpdateBlockDetailNumberPredicate implements Predicate<DtoLocationBlockModel> {

    public final int variant;
    public final FragmentUpdateVertBlockDetail detail;

    public UpdateBlockDetailNumberPredicate(FragmentUpdateVertBlockDetail detail, int variant) {
        this.variant = variant;
        this.detail = detail;
    }

    @Override
    public final boolean test(DtoLocationBlockModel dtoLocationBlockModel) {

        switch ( this.variant ) {

            case 0: {
                return dtoLocationBlockModel.getBlock_num().equals(detail.block.getBlock_num());
            }

            case 1: {
                return dtoLocationBlockModel.getBlock_num().equals(detail.block.getBlock_num());
            }

            default: {
                return dtoLocationBlockModel.getBlock_num().equals(detail.activity.pendingValue);
            }
        }
    }
}
