package com.ralvoria.sayhi.sayhi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Registered in code by the SMS-code screens for "android.provider.Telephony.SMS_RECEIVED". It
 * joins the bodies of the received message parts and hands the text to the listener the screen
 * sets; the screen picks the 4-digit code out of it.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        if (mMessageListener != null && body.length() > 0) {
            mMessageListener.onReceived(body.toString());
        }
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }

    public interface MessageListener {
        void onReceived(String message);
    }
}
