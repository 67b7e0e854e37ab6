package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

/**
 * Posted when a room's details arrive, with the number the room shows (its beautiful id).
 */
public class RoomNumberEvent {

    private final String roomNumber;

    public RoomNumberEvent(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }
}
