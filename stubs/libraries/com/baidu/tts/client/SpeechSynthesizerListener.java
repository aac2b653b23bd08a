// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry here serves: only the members this
// app calls, plus the listener through which the stand-in reports what it was asked to speak.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);
}
