/*
 * Loads every tone sound on its own thread. Each map entry pairs a FretPosition with a raw
 * resource id and goes into the activity's sound player. After each load it sends a message with
 * the running count and the total, so ProgressHandler sees 1 up to the total in order and closes
 * the dialog at the last one.
 */
package syvonex.android.muso.fretboard.view;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.Map;

import syvonex.android.muso.fretboard.model.FretPosition;

final class SoundLoaderThread extends Thread {

    private int done;
    private int total;

    private FretboardFlashcardsActivity activity;
    private Handler handler;
    private Map entries;

    SoundLoaderThread(FretboardFlashcardsActivity activity, Handler handler, Map entries) {
        this.activity = activity;
        this.handler = handler;
        this.entries = entries;
    }

    @Override
    public final void run() {
        total = entries.size();
        done = 0;
        for (final Iterator iterator = entries.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            activity.soundManager.loadSound((FretPosition) entry.getKey(), (Integer) entry.getValue());
            this.done++;
            final Message msg = handler.obtainMessage();
            msg.arg1 = done;
            msg.arg2 = total;
            handler.sendMessage(msg);
        }
    }

}
