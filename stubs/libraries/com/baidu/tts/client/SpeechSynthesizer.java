// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry here serves: only the members this
// app calls. It makes no sound: each text it is asked to speak is recorded (getLastSpokenText, getSpokenTexts).
// Calls return 0, or ERROR when the engine is not initialised (before initTts or after release).
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final int ERROR = -1;

    private static SpeechSynthesizer sInstance;

    private final List<String> mSpokenTexts = new ArrayList<>();
    private Context mContext;
    private boolean mInitialised;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public synchronized void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /** There is no voice to configure, so any parameter is accepted. */
    public synchronized int setParam(String key, String value) {
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        if (mContext == null) {
            return ERROR;
        }
        mInitialised = true;
        return 0;
    }

    public synchronized int speak(String text) {
        if (!mInitialised || text == null || text.isEmpty()) {
            return ERROR;
        }
        mSpokenTexts.add(text);
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            int result = speak(bag.getText());
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /** Speech ends as soon as it starts, so pause, resume and stop find nothing playing. */
    public synchronized int pause() {
        return mInitialised ? 0 : ERROR;
    }

    public synchronized int resume() {
        return mInitialised ? 0 : ERROR;
    }

    public synchronized int stop() {
        return mInitialised ? 0 : ERROR;
    }

    /** Frees the engine; getInstance() then hands out the same object, which needs initTts again. */
    public synchronized int release() {
        mInitialised = false;
        return 0;
    }

    public synchronized String getLastSpokenText() {
        return mSpokenTexts.isEmpty() ? null : mSpokenTexts.get(mSpokenTexts.size() - 1);
    }

    public synchronized List<String> getSpokenTexts() {
        return Collections.unmodifiableList(new ArrayList<>(mSpokenTexts));
    }
}
