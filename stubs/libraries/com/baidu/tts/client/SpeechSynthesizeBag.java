// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry here serves: only the members this
// app calls. One piece of text for SpeechSynthesizer.batchSpeak.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {

    private String mText;
    private String mUtteranceId;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setUtteranceId(String utteranceId) {
        mUtteranceId = utteranceId;
    }
}
