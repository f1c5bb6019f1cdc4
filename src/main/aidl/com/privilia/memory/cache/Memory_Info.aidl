package com.privilia.memory.cache;

/** What BatteryService's binder offers: the last free-memory percent and removal of its notification. */
interface Memory_Info {
    int getPercent();
    void stopNotification();
}
