package com.baidu.mapautosdk.autoapi.guide.struct.trafficlight;

parcelable BMATrafficLightInfo;
