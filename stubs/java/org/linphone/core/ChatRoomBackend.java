// Stand-in for linphone's ChatRoomBackend.
package org.linphone.core;

public enum ChatRoomBackend { Basic, FlexisipChat }
