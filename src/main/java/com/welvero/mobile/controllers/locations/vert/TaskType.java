package com.welvero.mobile.controllers.locations.vert;

// What a block detail's confirm dialog asks about.
public enum TaskType {
    BACK, SAVE, RESET
}
