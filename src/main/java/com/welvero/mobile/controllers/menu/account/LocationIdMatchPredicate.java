/*
 * Matches location records whose location_id equals the detail string of the
 * DeleteAccountResultModel given at construction.
 */
package com.welvero.mobile.controllers.menu.account;

import com.welvero.mobile.models.account.DeleteAccountResultModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;

import java.util.function.Predicate;

public final class LocationIdMatchPredicate implements Predicate
{
    public final DeleteAccountResultModel result;

    public LocationIdMatchPredicate(DeleteAccountResultModel result)
    {
        this.result = result;
    }

    @Override
    public boolean test(Object object)
    {
        // Any object that is not a DtoLocationVertModel throws ClassCastException, and a null
        // location_id throws NullPointerException.
        DtoLocationVertModel DtoLocationVertModel = (DtoLocationVertModel)  object;
        return DtoLocationVertModel.getLocation_id().equals(result.getDetail());
    }
}
