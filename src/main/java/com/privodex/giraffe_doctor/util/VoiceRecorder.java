/*
 * Records microphone audio into a new, randomly named file under a directory. It keeps the current
 * file's path so callers can read it after stopping, or delete it on cancel. One instance is
 * normally shared through getInstance, and getAmplitudeLevel scales the live input level into a
 * small integer range. A RecordListener, when set, is told once recording has actually started.
 */
package com.privodex.giraffe_doctor.util;

import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class VoiceRecorder {

    private static VoiceRecorder instance;
    private String directory;
    private MediaRecorder recorder;
    private String filePath;
    // 记录是否正在录音，用于获取音量时候的判断
    private boolean recording = false;
    private RecordListener listener;

    public String getFilePath() {
        return filePath;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Double-checked creation: the first directory passed wins, and later calls with another
     * directory still return that first instance.
     */
    public static VoiceRecorder getInstance(String directory) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(directory);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public as well, so callers can create recorders separate from the shared
     * instance.
     */
    public VoiceRecorder(String directory) {
        this.directory = directory;
    }

    public void startRecording() {
        try {
            // Cleared first, so getAmplitudeLevel returns 1 until start() succeeds.
            recording = false;
            // 判断文件夹是否存在，不存在就创建
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name keeps each recording from overwriting an earlier one in the same
            // directory.
            String fileName = generateFileName();
            File file = new File(dir, fileName);
            filePath = file.getAbsolutePath();

            recorder = new MediaRecorder();
            // 设置录音的声音来源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置录音文件的输出路径
            recorder.setOutputFile(filePath);
            // 设置音频文件的输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置录制声音的编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds, and the listener is called after that, so
            // wellPrepared means audio is already being captured.
            recording = true;
            if (listener != null) {
                listener.wellPrepared();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recording = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            // On any failure the recorder is released and the path cleared, so getFilePath returns
            // null and the listener is not called.
            filePath = null;
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * Maps getMaxAmplitude, the peak since the last call, into a range starting at 1. With level 7
     * and a reading of 16384, 7*16384/32768 + 1 = 4, while silence gives 1. An exception, or not
     * recording, also gives 1.
     */
    public int getAmplitudeLevel(int level) {
        if (recording) {
            try {
                // 获取到的值在 0~32768 之间
                return (level * recorder.getMaxAmplitude()) / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Stops and releases the recorder first so the file is closed before it is deleted; the path
     * is then cleared.
     */
    public void cancelRecording() {
        releaseRecorder();
        // 取消时删除已经录制好的文件
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            file.delete();
        }
        filePath = null;
    }

    public void releaseRecorder() {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException if it is called before any audio was captured. It
                // is caught here so that release still runs.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
        }
        recorder = null;
    }

    public interface RecordListener {
        void wellPrepared();
    }

}
