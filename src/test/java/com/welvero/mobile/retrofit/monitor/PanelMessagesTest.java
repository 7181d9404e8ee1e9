package com.welvero.mobile.retrofit.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welvero.mobile.utils.ZoneIdMatcher;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class PanelMessagesTest {

    @Test
    public void suspendedAlarmsOfOneZoneAreFoundInThePanelsMessage() {
        String json = "[{\"zoneId\":3,\"zoneName\":\"Kitchen\",\"zoneType\":1,\"detail\":\"smoke\"},"
                + "{\"zoneId\":4,\"zoneName\":\"Hall\",\"zoneType\":2},"
                + "{\"zoneId\":3,\"zoneName\":\"Kitchen\",\"zoneType\":1,\"detail\":\"heat\"}]";
        AlarmOccurredSuspendedModel[] alarms = new Gson().fromJson(json, AlarmOccurredSuspendedModel[].class);
        List<AlarmOccurredSuspendedModel> kitchen = List.of(alarms).stream()
                .filter(new ZoneIdMatcher(3)).collect(Collectors.toList());
        assertEquals(2, kitchen.size());
        assertEquals("heat", kitchen.get(1).getDetail());
        assertTrue(List.of(alarms).stream().noneMatch(new ZoneIdMatcher(5)));
    }
}
