/*
 * Checks that the audio-record permission check depends on the microphone delivering data. With
 * Robolectric's default shadow source the check passes. After a source whose reads return nothing
 * is installed, the same call with the same arguments must report false.
 */
package com.sysalia.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtevio.camera.activity.BackgroundWork;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionUtilsTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** VID-1 check: the video gets sound only when the allowed microphone actually gives samples. */
    @Test
    public void audioNeedsSamplesFromMicrophone() {
        Application app = RuntimeEnvironment.getApplication();
        // The default shadow audio source is still in place here, so this first call is expected
        // to succeed.
        assertTrue(CheckPermissionUtils.checktAudioRecordPermiss(app.getPackageManager(), app.getPackageName()));
        // Another app holds the microphone: reads give nothing.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Every read returns zero shorts, so the check must treat a granted but silent
                // microphone as no audio.
                return 0;
            }
        });
        assertFalse(CheckPermissionUtils.checktAudioRecordPermiss(app.getPackageManager(), app.getPackageName()));
    }
}
