/*
 * Turns a button into a hold-to-talk recorder. A press starts the VoiceRecorder and notes the
 * time, and a release stops it and reports the elapsed seconds and the file path to the listener.
 * A cancel discards the take.
 */
package com.privodex.giraffe_doctor.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.privodex.giraffe_doctor.util.VoiceRecorder;

import java.io.File;

/**
 * Press and hold to record a voice clip; on release the listener gets its length in seconds and
 * the file's path.
 */
public class RecordButton extends AppCompatButton {
    private AudioFinishRecordListener mAudioFinishRecordListener;
    private VoiceRecorder recorder;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The recorder comes from VoiceRecorder.getInstance with a voice_record path under the
        // app's cache directory.
        recorder = VoiceRecorder.getInstance(getContext().getCacheDir() + File.separator + "voice_record");
        setText("按住 说话");
    }

    public void setmAudioFinishRecordListener(AudioFinishRecordListener listener) {
        mAudioFinishRecordListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                setText("松开 结束");
                recorder.startRecording();
                // Returning true on the press keeps the later release and cancel events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                recorder.releaseRecorder();
                // No report is made when no listener is set or the recorder gives no file path.
                if (mAudioFinishRecordListener != null && recorder.getFilePath() != null) {
                    // Seconds come from wall-clock milliseconds divided by 1000f, so a 2500 ms
                    // hold reports 2.5.
                    mAudioFinishRecordListener.onFinishRecord((System.currentTimeMillis() - startTime) / 1000f, recorder.getFilePath());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                recorder.cancelRecording();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface AudioFinishRecordListener {
        void onFinishRecord(float seconds, String filePath);
    }
}
