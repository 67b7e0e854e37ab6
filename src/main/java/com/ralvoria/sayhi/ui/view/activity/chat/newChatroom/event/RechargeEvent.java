/*
 * Holds no state; only its type tells this event apart from others.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

public class RechargeEvent {
}
