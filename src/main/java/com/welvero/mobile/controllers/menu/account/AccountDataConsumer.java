/*
 * Adapts three per-element callbacks to the Consumer interface, picking one by the action code
 * fixed at construction. Action 0 stores a location name into an AtomicReference holder, falling
 * back to the R.string.menu_location text from the activity when the name is empty. Action 1 turns
 * a room member into a UserDetailModel appended to an ArrayList holder. Any other action searches
 * a location's devices for one accepted by MqMacMatchPredicate and hands a match to a consumer
 * built on the holder. Target and holder are cast to the types each branch expects, so they must
 * match the action.
 */
package com.welvero.mobile.controllers.menu.account;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.RoomUsersModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.retrofit.monitor.MqMonitorModel;
import com.welvero.mobile.utils.MqMacMatchPredicate;
import com.welvero.mobile.utils.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class AccountDataConsumer implements Consumer
{
    /**
     * Context object: an ActivityAccountSettings for action 0, a MyLocationRoomModel for action 1,
     * and an MqMonitorModel for any other action.
     */
    public final Object target;
    /**
     * Output sink: an AtomicReference<String> for action 0, an ArrayList<UserDetailModel> for
     * action 1, and an AtomicReference for the default branch.
     */
    public final Serializable holder;
    public final int action;

    public AccountDataConsumer(Object target, Serializable holder, int action)
    {
        this.action = action;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void accept(Object object)
    {
        Object targetCopy = target;
        Serializable holderCopy = holder;
        // Any action other than 0 or 1 falls to the default branch.
        switch(action)
        {
            case 0:
                 // getLocation_name() must not return null, because isEmpty is called on it
                 // directly.
                 DtoLocationVertModel DtoLocationVertModel = (DtoLocationVertModel) object;
                 ((AtomicReference<String>)holderCopy).set( DtoLocationVertModel.getLocation_name().isEmpty() ?
                         ((ActivityAccountSettings)targetCopy).getString(R.string.menu_location) :  DtoLocationVertModel.getLocation_name());
                 break;
            case 1:
                RoomUsersModel roomUsersModel = (RoomUsersModel) object;
                UserDetailModel userDetailModel = new UserDetailModel();
                userDetailModel.setEmail(roomUsersModel.getEmail());
                // The two parts are joined with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
                String userName = roomUsersModel.getName() + " " + roomUsersModel.getSurname();
                // 1: the signed-in user, 2: the room admin, 0: any other member
                int userPos = roomUsersModel.getEmail().equals(MyUtils.getInstance().getUserMail()) ?
                        1 : ((MyLocationRoomModel)targetCopy).getRoom_admin()
                        .equals(roomUsersModel.getEmail()) ? 2 : 0;
                userDetailModel.setNameAndSurname(userName);
                userDetailModel.setUserPos(userPos);
                ((ArrayList<UserDetailModel>)holderCopy).add(userDetailModel);
                break;
            // findAny stops at the first device the predicate accepts, so at most one device
            // reaches the consumer; with no match, the holder is left untouched.
            default:
                ((MyLocationModel) object).getLocation_devices()
                        .stream()
                        .filter(new MqMacMatchPredicate((MqMonitorModel) targetCopy, 2))
                        .findAny()
                        .ifPresent(new androidx.core.location.ItemConsumer((AtomicReference) holderCopy, 7));
                 break;
        }
    }
}
