/*
 * Takes SoundLoaderThread's progress messages on the main thread, with the loaded count in arg1
 * and the total in arg2, logs them and moves the bar. Once the count reaches the total, it
 * dismisses the loading dialog and stops the sound player, so later screens skip loading.
 */
package syvonex.android.muso.fretboard.view;

import android.os.Handler;
import android.os.Message;

import java.text.MessageFormat;

import syvonex.log.Logger;

final class ProgressHandler extends Handler {

    private FretboardFlashcardsActivity activity;

    ProgressHandler(FretboardFlashcardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int done = msg.arg1;
        int total = msg.arg2;

        final String progress = MessageFormat.format("Done {0} of {1}", done, total);
        Logger.logInfo("YakiFretBoard", progress);

        activity.progressDialog.setProgress(done);
        if (done >= total) {
            activity.dismissDialog(0);
            activity.soundManager.stop();
        }
    }
}
