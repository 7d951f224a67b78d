package com.trafficlight.service;

import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo;

interface ITrafficLightCallback {
    void onServiceStatusChanged(int status, String message);
    void onTrafficLightUpdate(in BMATrafficLightInfo data);
}
