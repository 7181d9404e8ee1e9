/*
 * Matches a block against a fixed target block by block number, for use wherever a Predicate
 * filters or searches a list of blocks.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;

import java.util.function.Predicate;

public final class BlockNumPredicate implements Predicate {
    public final DtoLocationBlockModel target;
    public final int mode;
    public BlockNumPredicate(DtoLocationBlockModel target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public boolean test(Object o) {
        // Every mode runs the same comparison, so mode does not change the result. The tested
        // object must be a DtoLocationBlockModel with a non-null block number, because equals is
        // called on it. Two distinct block objects with equal numbers match.
        switch (mode) {
            case 0:
                DtoLocationBlockModel targetBlock = (DtoLocationBlockModel) o;
                return targetBlock.getBlock_num().equals(target.getBlock_num());
            case 1:
                DtoLocationBlockModel originalBlock = (DtoLocationBlockModel) o;
                return originalBlock.getBlock_num().equals(target.getBlock_num());
            case 2:
                DtoLocationBlockModel something = (DtoLocationBlockModel) o;
                return something.getBlock_num().equals(target.getBlock_num());
            default:
                DtoLocationBlockModel something2 = (DtoLocationBlockModel) o;
                return something2.getBlock_num().equals(target.getBlock_num());
        }
    }
}
