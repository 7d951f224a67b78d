package com.trafficlight.service;

import com.trafficlight.service.ITrafficLightCallback;

interface ITrafficLightService {
    void registerCallback(ITrafficLightCallback callback);
    void unregisterCallback(ITrafficLightCallback callback);
    int getServiceStatus();
    void updateLocation(double lat, double lon, float speed, float course);
}
