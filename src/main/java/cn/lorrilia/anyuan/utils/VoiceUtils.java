package cn.lorrilia.anyuan.utils;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

/**
 * Sets up the speech synthesizer that reads pushed messages and case texts aloud.
 */
public class VoiceUtils {

    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * @param type speaker, e.g. 0 for the standard female voice
     */
    public void init(Context context, int type) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(type));
        mSpeechSynthesizer.initTts(TtsMode.MIX);
    }

    public SpeechSynthesizer getSyntheszer() {
        return mSpeechSynthesizer;
    }
}
