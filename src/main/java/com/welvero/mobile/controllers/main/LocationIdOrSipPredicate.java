package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.function.Predicate;

public final class LocationIdOrSipPredicate
    implements Predicate
{
    public final int matchType;
    public final String targetId;

    public final boolean test(Object obj)
    {
        MyLocationDeviceModel mylocationdevicemodel;
        switch (matchType)
        {
        case 0:
            mylocationdevicemodel = (MyLocationDeviceModel)obj;
            return mylocationdevicemodel.getSip().equals(targetId);

        case 1:
            MyLocationDeviceModel mylocationdevicemodel1 = (MyLocationDeviceModel)obj;
            return mylocationdevicemodel1.getSip().equals(targetId);

        case 2:
            LocationsModel locationsmodel1 = (LocationsModel)obj;
            return locationsmodel1.getLocation_id().equals(targetId);

        case 3:
            MyLocationModel mylocationmodel3 = (MyLocationModel)obj;
            return mylocationmodel3.getLocation_id().equals(targetId);

        case 4:
            LocationsModel locationsmodel2 = (LocationsModel)obj;
            return locationsmodel2.getLocation_id().equals(targetId);

        case 5:
            LocationsModel locationsmodel3 = (LocationsModel)obj;
            return locationsmodel3.getLocation_id().equals(targetId);

        case 6:
            MyLocationModel mylocationmodel2 = (MyLocationModel)obj;
            return mylocationmodel2.getLocation_id().equals(targetId);

        case 7:
            MyLocationModel mylocationmodel1 = (MyLocationModel)obj;
            return mylocationmodel1.getLocation_id().equals(targetId);

        case 8:
            LocationsModel locationsmodel4 = (LocationsModel)obj;
            return locationsmodel4.getLocation_id().equals(targetId);

        case 9:
            MyLocationModel mylocationmodel = (MyLocationModel)obj;
            return mylocationmodel.getLocation_id().equals(targetId);

        case 10:
            LocationsModel locationsmodel5 = (LocationsModel)obj;
            return locationsmodel5.getLocation_id().equals(targetId);

        case 11:
            MyLocationModel mylocationmodel6 = (MyLocationModel)obj;
            return mylocationmodel6.getLocation_id().equals(targetId);

        case 12:
            LocationsModel locationsmodel6 = (LocationsModel)obj;
            return locationsmodel6.getLocation_id().equals(targetId);

        case 13:
            MyLocationModel mylocationmodel5 = (MyLocationModel)obj;
            return mylocationmodel5.getLocation_id().equals(targetId);

        case 14:
            LocationsModel locationsmodel7 = (LocationsModel)obj;
            return locationsmodel7.getLocation_id().equals(targetId);

        case 15:
            MyLocationModel mylocationmodel4 = (MyLocationModel)obj;
            return mylocationmodel4.getLocation_id().equals(targetId);

        case 16:
            LocationsModel locationsmodel8 = (LocationsModel)obj;
            return locationsmodel8.getLocation_id().equals(targetId);

        case 17:
            MyLocationModel mylocationmodel7 = (MyLocationModel)obj;
            return mylocationmodel7.getLocation_id().equals(targetId);

        case 18:
            LocationsModel locationsmodel9 = (LocationsModel)obj;
            return locationsmodel9.getLocation_id().equals(targetId);

        case 19:
            MyLocationModel mylocationmodel8 = (MyLocationModel)obj;
            return mylocationmodel8.getLocation_id().equals(targetId);

        case 20:
            LocationsModel locationsmodel10 = (LocationsModel)obj;
            return locationsmodel10.getLocation_id().equals(targetId);

        case 21:
            MyLocationModel mylocationmodel9 = (MyLocationModel)obj;
            return mylocationmodel9.getLocation_id().equals(targetId);

        case 22:
            LocationsModel locationsmodel11 = (LocationsModel)obj;
            return locationsmodel11.getLocation_id().equals(targetId);

        case 23:
            MyLocationModel mylocationmodel10 = (MyLocationModel)obj;
            return mylocationmodel10.getLocation_id().equals(targetId);

        case 24:
            LocationsModel locationsmodel12 = (LocationsModel)obj;
            return locationsmodel12.getLocation_id().equals(targetId);

        case 25:
            MyLocationModel mylocationmodel11 = (MyLocationModel)obj;
            return mylocationmodel11.getLocation_id().equals(targetId);

        case 26:
            LocationsModel locationsmodel13 = (LocationsModel)obj;
            return locationsmodel13.getLocation_id().equals(targetId);

        case 27:
            MyLocationModel mylocationmodel12 = (MyLocationModel)obj;
            return mylocationmodel12.getLocation_id().equals(targetId);

        case 28:
            LocationsModel locationsmodel14 = (LocationsModel)obj;
            return locationsmodel14.getLocation_id().equals(targetId);

        default:
            MyLocationModel mylocationmodel13 = (MyLocationModel)obj;
            return mylocationmodel13.getLocation_id().equals(targetId);
        }
    }

    public LocationIdOrSipPredicate(String s, int i)
    {
        matchType = i;
        targetId = s;
    }
}
