/*
 * Tests whether the microphone can actually be opened by briefly starting a stereo 44.1 kHz 16-bit
 * recording and checking that the recorder entered the recording state.
 */
package com.privodex.giraffe_doctor.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class RecordPermissionChecker {
    private int counter = 0;
    private static RecordPermissionChecker instance = new RecordPermissionChecker();
    /**
     * Computed when the class loads, with the default input channel mask rather than the stereo
     * mask used in canRecordAudio.
     */
    static final int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private Object lock = new Object();

    private RecordPermissionChecker() {
    }

    /**
     * Returns true only if recording actually started; a thrown IllegalStateException or any other
     * state counts as failure. The recorder is released on both paths, so the microphone is not
     * held after the check.
     */
    public static boolean canRecordAudio(Context ctx) {
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBuffer);
        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.release();
            return false;
        }
        recorder.stop();
        recorder.release();
        return true;
    }
}
