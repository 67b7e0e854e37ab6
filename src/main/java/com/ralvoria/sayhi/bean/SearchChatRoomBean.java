package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;

/**
 * One room of the room search (record/search/3); it carries the fields of a room row, so the
 * rooms tab shows it through ChatRoomListAdapter.
 */
public class SearchChatRoomBean extends RoomData {
}
