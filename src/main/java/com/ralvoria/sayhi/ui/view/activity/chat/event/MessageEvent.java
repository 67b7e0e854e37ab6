/*
 * Holds no fields, so only its type can tell it apart from other events.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.event;

public class MessageEvent {
}
