package androidx.core.provider;

import com.welvero.mobile.models.account.SignErrorModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;

import java.util.Comparator;

// The app's list orders, merged by the shrinker.
public final class ListOrder implements Comparator {
    public final int kind;

    public ListOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 3:
                return Integer.compare(Integer.parseInt(((MyLocationRoomModel) first).getBlock_num()),
                        Integer.parseInt(((MyLocationRoomModel) second).getBlock_num()));
            case 4:
                return Integer.compare(Integer.parseInt(((MyLocationRoomModel) first).getRoom_num()),
                        Integer.parseInt(((MyLocationRoomModel) second).getRoom_num()));
            case 18:
                return Long.compare(Long.parseLong(((SignErrorModel) first).getTime()),
                        Long.parseLong(((SignErrorModel) second).getTime()));
            case 19:
                // oldest call first: the calls list reverses it
                return Long.compare(Long.parseLong(((CallModel) first).getDate()),
                        Long.parseLong(((CallModel) second).getDate()));
            default:
                return ((DtoLocationBlockModel) first).getBlock_num().compareTo(((DtoLocationBlockModel) second).getBlock_num());
        }
    }
}
