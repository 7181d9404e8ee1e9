/*
 * Consumer callback that copies state from its FragmentUpdateVertBlockDetail onto the model passed
 * in, with the variant choosing how the argument is cast. Variants 0 and 1 treat the argument as a
 * block model. Every other value treats it as a device model, so passing the wrong type throws
 * ClassCastException.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

import java.util.function.Consumer;

public final class BlockDataConsumer implements Consumer {

    public final int variant;
    public final FragmentUpdateVertBlockDetail detail;

    public BlockDataConsumer(FragmentUpdateVertBlockDetail detail, int variant) {
        this.variant = variant;
        this.detail = detail;
    }

    @Override
    public final void accept(Object o) {

        switch ( this.variant ) {

            // Replaces the incoming block's rooms and doors with those of the fragment's current
            // block and leaves its other fields as received.
            case 0: {
                DtoLocationBlockModel dtoLocationBlockModel = (DtoLocationBlockModel) o;
                dtoLocationBlockModel.setBlock_rooms(detail.block.getBlock_rooms());
                dtoLocationBlockModel.setBlock_doors(detail.block.getBlock_doors());
                break;
            }

            case 1: {
                DtoLocationBlockModel dtoLocationBlockModel = (DtoLocationBlockModel) o;
                dtoLocationBlockModel.setBlock_rooms(detail.block.getBlock_rooms());
                dtoLocationBlockModel.setBlock_doors(detail.block.getBlock_doors());
                break;
            }

            // Gives the device the fragment's defaultDoorNum.
            default: {
                ((DtoLocationDeviceModel) o).setDoor_num(detail.defaultDoorNum);
                break;
            }
        }
    }
}
