/*
 * Checks audio capture by test recording, not only by the permission flag.
 */
package com.sysalia.utils;

import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CheckPermissionUtils {
    public static boolean checktAudioRecordPermiss(PackageManager packageManager, String packageName) {
        // Returns false at once if the package lacks the record-audio permission.
        if (PackageManager.PERMISSION_GRANTED != packageManager.checkPermission("android.permission.RECORD_AUDIO", packageName))
            return false;

        final int rate = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Opens the default source at 44100 Hz mono 16-bit, with an internal buffer 100 times the
        // reported minimum size.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, rate*100);
        // The minimum size counts bytes, but the array holds that many shorts, so one read asks
        // for up to twice that many bytes.
        short[] buffer = new short[rate];
        try {
            audioRecord.startRecording();
        } catch (Exception ex) {
            audioRecord.release();
            return false;
        }
        // A recorder that starts without reaching the recording state counts as denied.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            return false;
        }
        // One successful read of more than zero samples proves capture works; each exit path stops
        // and releases the recorder first.
        int readSize = audioRecord.read(buffer, 0, buffer.length);
        if (readSize <= 0) {
            audioRecord.stop();
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

}
