package com.ralvoria.sayhi.ui.event;

public class PaySuccessEvent {
}
