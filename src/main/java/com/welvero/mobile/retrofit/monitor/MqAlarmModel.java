package com.welvero.mobile.retrofit.monitor;

public class MqAlarmModel {
}
