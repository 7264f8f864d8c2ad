/*
 * Keeps one shared instance, which records the connection manager passed to the latest getInstance
 * call and replaces any earlier one.
 */
package com.drarovel.demotaxiapp.socketManager;

public class AtsEventManager {

    private static AtsEventManager atsEventManager = new AtsEventManager();
    private AtsConnectionManager atsConnectionManager;

    public static AtsEventManager getInstance(AtsConnectionManager atsConnectionManager) {
        atsEventManager.atsConnectionManager = atsConnectionManager;
        return atsEventManager;
    }
}
