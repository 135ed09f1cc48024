/*
 * Runs the recording pipeline under Robolectric with shadowed media codecs. One test registers
 * fake AVC and AAC encoders, records briefly with an overlay callback, and checks that frames were
 * drawn and the file is non-empty. The other test registers no encoders and checks that stopping
 * still returns and leaves the muxer idle. The DeviceCodec shadow applies to every test in the
 * class.
 */
package com.sysalia.codec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.sysalia.engine.AudioEngine;
import com.sysalia.engine.VideoEngine;
import com.valtevio.camera.activity.BackgroundWork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoMuxerTest.DeviceCodec.class)
public class VideoMuxerTest {

    /** Robolectric's codec has no Surface input: end a Surface-fed stream as a device codec does. */
    @Implements(MediaCodec.class)
    public static class DeviceCodec extends ShadowMediaCodec {
        /**
         * The real MediaCodec behind this shadow, so the override can call its public methods.
         */
        @RealObject
        private MediaCodec codec;

        @Implementation
        protected void signalEndOfInputStream() {
            // Queues an empty input buffer flagged end of stream, so the fake encoder passes the
            // end flag through to its output, as a device encoder does when its Surface input
            // ends.
            codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    /** The device's AVC and AAC encoders, named by their type (their output is their input). */
    public static void addEncoders() {
        // One format per encoder; its MIME type becomes both the codec's name and the registered
        // encoder type.
        MediaFormat[] formats = {MediaFormat.createVideoFormat("video/avc", 1920, 1080),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1)};
        for (MediaFormat format : formats) {
            String mime = format.getString(MediaFormat.KEY_MIME);
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(format).setIsEncoder(true);
            if (mime.startsWith("video")) {
                // Only the video encoder declares the Surface colour format; the audio encoder
                // takes byte buffers.
                caps.setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
            }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(mime).setIsEncoder(true)
                    .setCapabilities(caps.build()).build());
            // Input and output buffers are 1 << 16 = 65536 bytes, and the codec copies each input
            // buffer to its output unchanged.
            ShadowMediaCodec.addEncoder(mime, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        }
    }

    @After
    public void settle() {
        // Runs after each test, including one that fails.
        BackgroundWork.settle();
    }

    /** VID-2 Encode video with overlay: the engine draws the overlay per frame, the muxer writes AVC + AAC to the file. */
    @Test
    public void recordingMuxesVideoAndAudioWithPerFrameOverlay() throws Exception {
        addEncoders();
        VideoMuxer muxer = VideoMuxer.create();
        VideoEngine video = VideoEngine.create();
        AudioEngine audio = AudioEngine.create();
        AtomicInteger frames = new AtomicInteger();
        video.init();
        video.configurePreviewSize(1280, 720);
        video.configure(muxer, 1280, 720, 6 * 1000 * 1000);
        video.setLayerDrawCallback((canvas, width, height) -> frames.incrementAndGet());
        audio.configure(muxer, 1, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 64 * 1000);
        video.startup();
        File file = File.createTempFile("video", ".mp4");

        // Recording starts only after both engines are configured and the video engine has
        // started.
        muxer.startRecording(file.getPath(), 39.9f, 116.4f, 90);
        assertTrue(muxer.isRecording());
        // About 300 ms of recording, during which the assertion below expects more than three
        // overlay draws.
        Thread.sleep(300);
        muxer.stopRecording();
        video.stop();
        video.destroy();

        assertTrue("recording", !muxer.isRecording());
        assertTrue(String.valueOf(frames.get()), frames.get() > 3);
        assertTrue("length " + file.length(), file.length() > 0);
    }

    /** VID-2 on a phone with no AAC or AVC encoder: stopping returns at once and leaves the muxer idle. */
    @Test(timeout = 20000)
    public void stopReturnsWhenThePhoneHasNoEncoder() throws Exception {
        // This test registers no encoders, so the codec list offers neither AVC nor AAC.
        VideoMuxer muxer = VideoMuxer.create();
        AudioEngine audio = AudioEngine.create();
        audio.configure(muxer, 1, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 64 * 1000);
        muxer.startRecording(File.createTempFile("video", ".mp4").getPath(), 39.9f, 116.4f, 90);
        // stopRecording must return here; the test's 20000 ms timeout fails it if the call blocks.
        muxer.stopRecording();
        assertFalse(muxer.isRecording());
    }
}
