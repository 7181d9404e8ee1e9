// Stand-in for linphone's ChatRoomEphemeralMode.
package org.linphone.core;

public enum ChatRoomEphemeralMode { AdminManaged, DeviceManaged }
