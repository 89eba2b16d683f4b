/*
 * Receives ColorOS push SDK deliveries as a PushService, with one processMessage overload per
 * message type: command, app and SptData. Each overload hands the message to the superclass first,
 * then the app and SptData overloads read the message content.
 */
package com.bravador.oppopush;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class OppoPushMessageService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context,appMessage);
        String content = appMessage.getContent();
    }

    @Override
    public void processMessage(Context context,SptDataMessage sptDataMessage) {
        // Only this overload passes the application context, rather than the given context, to the
        // superclass.
        super.processMessage(context.getApplicationContext(),sptDataMessage);
        String content = sptDataMessage.getContent();
    }
}
