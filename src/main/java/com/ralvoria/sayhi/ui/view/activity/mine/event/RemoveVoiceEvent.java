/*
 * Carries no fields; its type alone is the signal it conveys.
 */
package com.ralvoria.sayhi.ui.view.activity.mine.event;

public class RemoveVoiceEvent {
}
