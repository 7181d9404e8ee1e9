/*
 * Holds shared integer codes for RF, KNX and relay device types, on/off states, heating and
 * cooling modes, timeout timer bounds and periodic scenario kinds.
 */
package com.welvero.mobile.retrofit.monitor;

public class SmartConstants {

    /**
     * The RF and KNX code sets both start at 0 and overlap, so 2 means shutter for RF but light
     * for KNX; the device family decides the meaning.
     */
    public static final int RF_TYPE_THERMOSTAT = 0;
    public static final int RF_TYPE_LIGHT = 1;
    public static final int RF_TYPE_SHUTTER = 2;
    public static final int RF_TYPE_RELAY= 3;
    public static final int RF_TYPE_GAS = 4;
    public static final int RF_TYPE_ELECTRIC = 5;
    public static final int RF_TYPE_WATER = 6;

    public static final int KNX_TYPE_CLIMATE = 0;
    public static final int KNX_TYPE_HEATING = 1;
    public static final int KNX_TYPE_LIGHT = 2;
    public static final int KNX_TYPE_DIMMER= 3;
    public static final int KNX_TYPE_ON_OFF = 4;
    public static final int KNX_TYPE_PLUG = 5;
    public static final int KNX_TYPE_SHUTTER = 6;
    public static final int KNX_TYPE_SMART_KEY = 7;

    /**
     * Relay codes match the RF codes for light, shutter, gas, electric and water; only 3 differs,
     * meaning on/off here.
     */
    public static final int	RELAY_TYPE_LIGHT = 1; // (lighting system)
    public static final int	RELAY_TYPE_SHUTTER = 2; // (shutter)
    public static final int	RELAY_TYPE_ON_OFF = 3; // (on/off)
    public static final int	RELAY_TYPE_GAS = 4;
    public static final int	RELAY_TYPE_ELECTRIC = 5;
    public static final int	RELAY_TYPE_WATER = 6;

    public static final int ON = 1;
    public static final int OFF = 0;

    /**
     * At 100 and 200, the mode values never collide with ON and OFF.
     */
    public static final int MODE_COOL =	200;
    public static final int MODE_HEAT = 100;

    public static final int TIMEOUT_MIN = 1;	// timeout timer
    public static final int TIMEOUT_MAX = 120;	// timeout timer

    public static final int PERIODIC_SCENARIO_TYPE_SWITCHING = 0;
    public static final int PERIODIC_SCENARIO_TYPE_TEMP = 1;
    public static final int PERIODIC_SCENARIO_TYPE_DIMMING = 2;

}
